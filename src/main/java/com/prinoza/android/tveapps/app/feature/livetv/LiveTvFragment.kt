/*
 * Shows the live TV screen: the programme on now, the one up next, and a button that either opens
 * the player or starts provider sign-in. Screen state comes from a view model owned by the parent
 * fragment, so the parent and this fragment see the same data. The state is collected for as long
 * as the view lives. onStart refreshes it and onStop cancels it, so loading is only asked for
 * while the fragment is started. An OpenScreen event is sent on every start, and a delayed
 * NavigationSelect event once per view creation.
 */
package com.prinoza.android.tveapps.app.feature.livetv

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.utils.extentions.findRootNavController
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenName
import com.prinoza.android.tveapps.app.utils.extentions.getSourceScreen
import com.prinoza.android.tveapps.app.utils.extentions.openLiveTvPlayer
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBinding
import com.prinoza.android.tveapps.databinding.FragmentLivetvBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LiveTvFragment : Fragment(R.layout.fragment_livetv) {
    private val binding by viewBinding(FragmentLivetvBinding::bind)

    // Shared with the parent fragment
    private val viewModel: LiveTvViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val analyticsManager: AnalyticsManager by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is started here, not in onStart, so it is bound to the view lifecycle and
        // ends when the view is destroyed.
        observeData()
        sendNavSelectEvent()
    }

    private fun sendNavSelectEvent() {
        // The source screen is read now, before the delay, rather than at the moment the event is
        // sent.
        val sourceScreen = getSourceScreen(requireContext())
        // Launched in the view's scope: if the view is destroyed within the 3000 ms delay, the
        // coroutine is cancelled and no NavigationSelect event is sent.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(3000)
            analyticsManager.sendEvent(event = Event.NavigationSelect(sourceScreen = sourceScreen, targetScreen = getAnalyticScreenName()))
        }
    }

    override fun onStart() {
        super.onStart()
        analyticsManager.sendEvent(
            event = Event.OpenScreen(
                title = getAnalyticScreenName(),
                type = getAnalyticScreenName()
            )
        )
        // This is paired with viewModel.cancel() in onStop, so every start asks for data again.
        viewModel.refresh()
    }

    override fun onStop() {
        super.onStop()
        viewModel.cancel()
    }

    private fun observeData() {
        viewModel.data
            .onEach {
                showLoading(isLoading = it.isLoading)

                with(binding.btnWatchLiveTv) {
                    text = resources.getString(
                        if (it.isUserLoggedWithProvider) {
                            R.string.watch_live_tv
                        } else {
                            R.string.sign_in_to_watch_live_tv
                        }
                    )
                    visibility = if (it.isLoading) View.GONE else View.VISIBLE
                    // The listener is replaced on every emission, so a click acts on the latest
                    // state. If the user is not signed in with a provider and details is null, the
                    // click does nothing.
                    setOnClickListener { _ ->
                        if (it.isUserLoggedWithProvider) {
                            openLiveTv()
                        } else {
                            it.details?.let { details ->
                                findRootNavController()?.navigate(
                                    NavGraphMainDirections.auth(videoContentType = details.videoType)
                                )
                            }
                        }
                    }
                }

                // When details is null, whatever was bound from an earlier emission stays on
                // screen. The error check after this runs last, so the error text wins over the
                // on-now times even when details is present.
                it.details?.let { details ->
                    bindNowPlaying(details)
                    bindUpNext(details)
                }
                // A failed load says so where the on-now times go; the next load that succeeds puts
                // them back.
                if (it.isError) binding.tvDate.text = getString(R.string.an_error_occurred_message)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun openLiveTv() {
        findRootNavController()?.let { navController ->
            navController.openLiveTvPlayer()
        }
    }

    private fun bindNowPlaying(details: LiveTvViewModel.LiveTvDetails) {
        // Movies hide the show name and the season/episode line. The episode name stays visible in
        // both cases.
        binding.tvShowName.visibility = (if (!details.isMovie) View.VISIBLE else View.GONE)
        binding.tvEpisodeSeason.visibility = (if (!details.isMovie) View.VISIBLE else View.GONE)

        binding.tvDate.text = resources.getString(
            R.string.on_now_duration,
            details.startDate,
            details.endDate
        )
        binding.tvShowName.text = details.showName
        binding.tvEpisodeName.text = details.episodeName
        binding.tvEpisodeSeason.text = details.seasonAndEpisode
    }

    private fun bindUpNext(details: LiveTvViewModel.LiveTvDetails) {
        binding.tvUpNextShowName.visibility = (if (!details.isMovie) View.VISIBLE else View.GONE)
        // Only one of the two up-next name views is visible, chosen by isMovie alone. Both get the
        // same text below.
        binding.tvMovieName.visibility = (if (details.isMovie) View.VISIBLE else View.GONE)

        // An empty up-next name blanks the date and both name views, instead of showing times with
        // no programme.
        if (details.upNextShowName.isEmpty()) {
            binding.tvUpNextDate.text = ""
            binding.tvUpNextShowName.text = ""
            binding.tvMovieName.text = ""
        } else {
            binding.tvUpNextDate.text = resources.getString(
                R.string.up_next_duration,
                details.upNextStartDate,
                details.upNextEndDate
            )
            binding.tvUpNextShowName.text = details.upNextShowName
            binding.tvMovieName.text = details.upNextShowName
        }
    }

    /**
     * The spinner and the watch button are never visible at the same time.
     */
    private fun showLoading(isLoading: Boolean) {
        with(binding) {
            spinner.visibility = if (isLoading) View.VISIBLE else View.GONE
            btnWatchLiveTv.visibility = if (isLoading) View.GONE else View.VISIBLE
        }
    }
}
