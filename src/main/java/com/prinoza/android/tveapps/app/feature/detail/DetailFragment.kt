/*
 * Shows a program's detail screen, with subclasses supplying the asset id, view model, logo and
 * playlist name. The view model drives the screen through flows for loading state, errors, detail
 * data, list rows and player requests, which onViewCreated collects on the view's lifecycle scope.
 * onResume reloads the detail for assertId and restarts the source screen title collector. User
 * actions come from the detail component through the ClickListener callbacks and lead to
 * analytics, view model calls, or navigation to the player, auth or other content pages.
 */
package com.prinoza.android.tveapps.app.feature.detail

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.data.MvpdPlacementType
import com.prinoza.android.tveapps.app.component.ProgramDetailInfoComponent
import com.prinoza.android.tveapps.app.feature.BaseFragment
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthMode
import com.prinoza.android.tveapps.app.feature.main.MainFragmentDirections
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticAppearance
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenName
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenType
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticsSourceType
import com.prinoza.android.tveapps.app.utils.extentions.getSourceScreen
import com.prinoza.android.tveapps.app.utils.extentions.saveSourceScreen
import com.prinoza.android.tveapps.app.utils.extentions.toTileSelectedEvent
import com.prinoza.android.tveapps.app.utils.extentions.observeRequestAuth
import com.prinoza.android.tveapps.app.utils.extentions.findRootNavController
import com.prinoza.android.tveapps.app.utils.extentions.openContent
import com.prinoza.android.tveapps.app.utils.extentions.toParams
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenResumedIn
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenStartedIn
import com.prinoza.android.tveapps.base.utils.extentions.onBackPressListener
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.databinding.FragmentDetailBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class DetailFragment : BaseFragment(R.layout.fragment_detail),
    ProgramDetailInfoComponent.ClickListener {

    companion object {
        /**
         * Passed with each error to toParams when the info dialog is opened.
         */
        private const val RESULT_CODE = "loading_data_error"
    }

    abstract val assertId: String
    abstract val viewModel: DetailViewModel
    abstract val logo: String
    abstract val playlistName: String

    /**
     * Kept so onResume can cancel the previous collector before starting a new one, leaving at
     * most one running.
     */
    private var sourceScreenJob: Job? = null


    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentDetailBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once per view creation, before listeners and observers are set up.
        viewModel.trackScreenAppearance(appearance = getAnalyticAppearance())
        initListeners()
        observe()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the detail is fetched again each time the user comes back to
        // the screen.
        viewModel.loadDetailInfo(assertId)
        sourceScreenJob?.cancel()
        // Uses the fragment's lifecycleScope rather than the view's, so this collector keeps
        // running after onPause until the next onResume cancels it or the fragment is destroyed.
        sourceScreenJob = lifecycleScope.launch{
            viewModel.sourceScreenTitle.collect{
                // Each title is saved only while a context is available.
                context?.let { ctx -> saveSourceScreen(ctx, it) }
            }
        }
    }

    override fun onAuthClick(data: MetaInfo) {
                    viewModel.trackMvpdCta(
                MvpdPlacementType.ASSET
            )
        // The view model is told about the auth CTA first, then auth navigation starts.
        requestAuth(data)
    }

    override fun onPlayClick(data: MetaInfo) {
        openPlayer(
            metaInfo = data,
            startFromBeginning = false,
            viewedFrom = getAnalyticScreenName(),
            showCoBrand = logo
        )
    }

    override fun onPlayFromBeginClick(data: MetaInfo) {
        openPlayer(
            metaInfo = data,
            startFromBeginning = true,
            viewedFrom = getAnalyticScreenName(),
            showCoBrand = logo
        )
    }

    override fun onCardClick(data: MetaInfo, analyticInfo: AnalyticInfo) {
        analyticsManager.sendEvent(
            event = data.toTileSelectedEvent(
                sourceScreen = this.context?.let { getSourceScreen(it) },
                screenIndex = binding.detailInfoComponent.screenIndex,
                listIndex = analyticInfo.itemIndex?.plus(1),
                isDynamic = analyticInfo.sourceScreenLocation == getString(R.string.you_may_also_like),
                sourceScreenType = getAnalyticScreenType(),
                sourceType = getAnalyticsSourceType(this)
            )
        )
        // If no root nav controller is found, the event is still sent but nothing opens.
        findRootNavController()?.openContent(
            isSvodBuild = buildProvider.isSVODBuild(),
            metaInfo = data,
            viewedFrom = this.getAnalyticScreenName()
        )
    }

    override fun onAddClick() {
        // The sign-in check runs inside a coroutine on the fragment's scope. Guests are sent to
        // profile auth in PROMPT mode and nothing is added.
        lifecycleScope.launch {
            if (viewModel.isSignedIn()) {
                viewModel.addToMyList()
            } else {
                findRootNavController()?.navigate(
                    NavGraphMainDirections.profileAuth(mode = ProfileAuthMode.PROMPT)
                )
            }
        }

    }

    override fun onRemoveClick() {
        viewModel.removeFromMyList()
    }

    private fun openPlayer(
        metaInfo: MetaInfo,
        startFromBeginning: Boolean,
        viewedFrom: String?,
        showCoBrand: String
    ) {
        // Null videoId, slug and viewedFrom become empty strings, because the navigation arguments
        // take non-null values.
        findRootNavController()?.navigate(
            MainFragmentDirections.actionToPlayer(
                videoId = metaInfo.videoId.orEmpty(),
                startFromBeginning = startFromBeginning,
                title = metaInfo.title,
                showName = metaInfo.showName,
                episode = metaInfo.episode,
                info = metaInfo.info,
                genres = metaInfo.genres,
                viewedFrom = viewedFrom.orEmpty(),
                playListName = playlistName,
                logo = showCoBrand,
                slug = metaInfo.slug.orEmpty()
            )
        )
    }

    private fun initListeners() {

        onBackPressListener {
            // The component gets the back press first and only falls through to popping the back
            // stack when it reports that it did not handle it.
            if (!binding.detailInfoComponent.onBackPress()) {
                findNavController().popBackStack()
            }
        }

        binding.detailInfoComponent.clickListener = this
    }

    private fun observe() {
        viewModel.viewState.onEach { state ->
            binding.detailInfoComponent.isVisible = !state.isLoading
            binding.progressBar.isGone = !state.isLoading
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.onError.onEach {
            // Skips the error if the info dialog is already showing, so dialogs do not stack.
            if (findNavController().currentDestination?.id == R.id.info_dialog) return@onEach
            // For an empty response the main tab is opened first, and the info dialog below is
            // then shown on top of it.
            if (it is EmptyResponseException) {
                findNavController().run {
                    navigate(NavGraphMainDirections.openMainTab())
                }
            }
            findNavController().navigate(NavGraphMainDirections.actionToInfoDialog(
                it.toParams(
                    requireContext(), RESULT_CODE
                )
            ))
        }.launchWhenResumedIn(viewLifecycleOwner.lifecycleScope)

        viewModel.detailInfo.onEach { detailInfo ->
            setDetailInfo(detailInfo)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.listData.onEach {
            // Curated rows come before detail rows in the combined list.
            binding.detailInfoComponent.submitList(it.curatedList + it.detailList)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.openPlayer.onEach {
            // Player requests from the view model always resume rather than start from the
            // beginning.
            openPlayer(
                metaInfo = it,
                startFromBeginning = false,
                viewedFrom = this.getAnalyticScreenName(),
                showCoBrand = logo
            )
        }.launchWhenStartedIn(viewLifecycleOwner.lifecycleScope)

        // Pairs with requestAuth, which hands the item to the view model before navigating, so the
        // view model can act on it when auth succeeds.
        observeRequestAuth { viewModel.onRequestAuthSuccess() }

    }

    private fun setDetailInfo(data: ProgramDetailInfoComponent.Data) {
        binding.detailInfoComponent.setData(data)
    }

    private fun requestAuth(metaInfo: MetaInfo) {
        viewModel.onRequestAuth(metaInfo)
        // Auth is opened for VOD content through the root navigation controller. If that
        // controller is null, only the view model call above takes effect.
        findRootNavController()?.navigate(
            NavGraphMainDirections.auth(videoContentType = VideoContentType.VOD)
        )
    }
}
