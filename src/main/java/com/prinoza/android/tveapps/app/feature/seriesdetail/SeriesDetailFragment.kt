/*
 * Shows a series detail screen on a leanback vertical grid. The view model's list flow feeds a
 * composable adapter of header, episode, row and card delegates, and its view state sets the
 * background preview image and the progress bar. Clicks from those delegates come back here, where
 * they call view model actions, send analytics events and navigate to the player, content, episode
 * detail, auth or dialog destinations. Detail data is fetched again on every resume, and the
 * source-screen title collection is restarted at the same time. Row focus changes the preview's
 * alpha and the grid's alignment and top margin.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.MvpdPlacementType
import com.prinoza.android.tveapps.app.component.series.SeriesDetailComponent
import com.prinoza.android.tveapps.app.feature.BaseFragment
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthMode
import com.prinoza.android.tveapps.app.feature.common.adapter.StandardItemDelegationAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.StandardRowDelegatingAdapter
import com.prinoza.android.tveapps.app.feature.seriesdetail.adapter.EpisodesDelegationAdapter
import com.prinoza.android.tveapps.app.feature.seriesdetail.adapter.SeriesDetailDelegateAdapter
import com.prinoza.android.tveapps.app.utils.extentions.alignToFixedPositionFromTop
import com.prinoza.android.tveapps.app.utils.extentions.findRootNavController
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticAppearance
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenName
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenType
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticsSourceType
import com.prinoza.android.tveapps.app.utils.extentions.getSourceScreen
import com.prinoza.android.tveapps.app.utils.extentions.observeRequestAuth
import com.prinoza.android.tveapps.app.utils.extentions.openContent
import com.prinoza.android.tveapps.app.utils.extentions.openPlayer
import com.prinoza.android.tveapps.app.utils.extentions.saveSourceScreen
import com.prinoza.android.tveapps.app.utils.extentions.toParams
import com.prinoza.android.tveapps.app.utils.extentions.toTileSelectedEvent
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.ComposableAdapter
import com.prinoza.android.tveapps.base.utils.extentions.dp
import com.prinoza.android.tveapps.base.utils.extentions.getDimensionPixelSize
import com.prinoza.android.tveapps.base.utils.extentions.getFloatValue
import com.prinoza.android.tveapps.base.utils.extentions.getTargetScreen
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenResumedIn
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenStartedIn
import com.prinoza.android.tveapps.base.utils.extentions.loadSizedImage
import com.prinoza.android.tveapps.base.utils.extentions.onBackPressListener
import com.prinoza.android.tveapps.base.utils.extentions.toSvodAnalyticType
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.databinding.FragmentSeriesDetailBinding
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Receives the header component's add, remove and info clicks, plus the episode play, info and
 * auth callbacks that the adapters invoke.
 */
class SeriesDetailFragment : BaseFragment(R.layout.fragment_series_detail), SeriesDetailComponent.ClickListener {

    /**
     * The binding is created from requireView, so it can only be read while the fragment has a
     * view.
     */
    private val binding by viewBindingFragmentWithCallbacks({ FragmentSeriesDetailBinding.bind(it.requireView()) }, emptyVbCallback())

    private val args: SeriesDetailFragmentArgs by navArgs()
    /**
     * The isDocuSeries flag from the navigation args is passed to Koin as the view model's
     * construction parameter.
     */
    internal val viewModel: SeriesDetailViewModel by viewModel { parametersOf((args.isDocuSeries)) }

    /**
     * Holds the collection started in onResume so the next resume can cancel it before starting a
     * new one; without the cancel, each resume would add another collector.
     */
    private var sourceScreenJob: Job? = null

    /**
     * Built lazily on first access in setupViews; the method references bind the episode callbacks
     * to this fragment and its view model.
     */
    private val adapter by lazy {
        ComposableAdapter {
            add(SeriesDetailDelegateAdapter(this@SeriesDetailFragment))
            add(
                EpisodesDelegationAdapter(
                    seasonSelectListener = viewModel::selectSeason,
                    playClickListener = ::onEpisodePlayClick,
                    infoClickListener = ::onEpisodeInfoClick,
                    authClickListener = ::requestAuthClick,
                    authFilterChangeListener = viewModel::onFilterChange,
                )
            )
            add(StandardRowDelegatingAdapter())
            add(
                StandardItemDelegationAdapter(
                    onItemClick = { card ->
                        if (card.requiredAuth) {
                            requestAuthClick(card.metaInfo)
                        } else {
                            doOnCardClick(card.metaInfo, card.analyticInfo)
                        }
                    }
                )
            )
        }
    }

    /**
     * Opens the content through the root nav controller, then sends two analytics events. Both use
     * the grid's selected row as the row position and a 1-based tile index, so itemIndex 0 is
     * reported as 1. A missing index gives null in the tile event and -1 in the navigation event.
     */
    internal fun doOnCardClick(metaInfo: MetaInfo, analyticInfo: AnalyticInfo) {
        findRootNavController()?.openContent(
            buildProvider.isSVODBuild(),
            metaInfo,
            getAnalyticScreenName()
        )

        analyticsManager.sendEvent(
            metaInfo.toTileSelectedEvent(
                sourceScreen = context?.let { getSourceScreen(it) },
                screenIndex = binding.vgvList.selectedPosition,
                listIndex = analyticInfo.itemIndex?.plus(1),
                isDynamic = analyticInfo.sourceScreenLocation == getString(R.string.you_may_also_like),
                sourceScreenType = getAnalyticScreenType(),
                sourceType = getAnalyticsSourceType(this),
            )
        )

        analyticsManager.sendEvent(
            Event.SeriesDetailNavigationSelect(
                seriesTileName = metaInfo.title,
                seriesListName = metaInfo.playListName ?: "",
                listTilePos = analyticInfo.itemIndex?.plus(1) ?: -1,
                listRowPos = binding.vgvList.selectedPosition,
                contentType = metaInfo.contentType.toSvodAnalyticType(),
                tileValue = analyticInfo.tileValue,
            )
        )
    }

    companion object {
        /**
         * Request key put into the error dialog's parameters.
         */
        private const val RC_ERROR = "error_key"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sent each time a view is created, including when a new view is built after returning
        // from the back stack.
        analyticsManager.sendEvent(Event.ScreenAppearance(sourceScreen = getAnalyticAppearance()))
        setupViews()
        observeData()
        setupListeners()
    }

    private fun setupListeners() {
        initOnScrollListener()
        // When focus is below the first row, back scrolls to the top instead of leaving; the
        // screen is popped only when row 0 is already selected.
        onBackPressListener {
            if (binding.vgvList.selectedPosition > 0)
                binding.vgvList.smoothScrollToPosition(0)
            else
                findNavController().popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches the detail for args.id on every resume, so the data is loaded again each time
        // the screen comes back to the foreground.
        viewModel.fetchDetailData(args.id)
        sourceScreenJob?.cancel()
        // Uses the fragment's lifecycleScope rather than the view's, so the collection runs until
        // the next resume cancels it or the fragment is destroyed.
        sourceScreenJob = lifecycleScope.launch {
            viewModel.sourceScreenTitle.collect { title ->
                context?.let { saveSourceScreen(it, title) }
            }
        }
    }

    override fun requestAuthClick(metaInfo: MetaInfo) {
        // The ASSET placement event is sent before the view model is told about the item and the
        // auth screen opens.
        analyticsManager.sendEvent(event = Event.MvpdCta(MvpdPlacementType.ASSET))
        requestAuth(metaInfo)
    }

    override fun onEpisodePlayClick(metaInfo: MetaInfo, playFromStart: Boolean) {
        // The episode's logo is replaced by the logo from the navigation args, and the args
        // playlist name is passed to the player.
        findNavController().openPlayer(
            metaInfo.copy(logo = args.logo),
            playFromStart,
            getAnalyticScreenName(),
            args.playListName,
        )
    }

    override fun onEpisodeInfoClick(metaInfo: MetaInfo) {
        analyticsManager.sendEvent(
            Event.OpenAssetDetail(
                targetScreenTopic = metaInfo.getTargetScreen(),
                targetScreen = metaInfo.title,
                sourceScreen = getAnalyticScreenName(),
                null
            )
        )
        // Goes through the root nav controller; if that returns null, nothing opens, although the
        // analytics event has already been sent.
        findRootNavController()?.navigate(
            SeriesDetailFragmentDirections.openEpisodeDetail(
                id = metaInfo.assetId,
                isDocuSeries = args.isDocuSeries,
                playListName = args.playListName
            )
        )
    }

    override fun onAddClick() {
        // Runs in lifecycleScope. Signed-in users get the item added to their list; anyone else is
        // sent to profile auth in PROMPT mode and nothing is added.
        lifecycleScope.launch {
            if (viewModel.isSignedIn()) {
                viewModel.addToMyList()
            } else {
                findRootNavController()?.navigate(NavGraphMainDirections.profileAuth(mode = ProfileAuthMode.PROMPT))
            }
        }
    }

    override fun onRemoveClick() {
        viewModel.removeFromMyList()
    }

    override fun onEpisodeInfoClick() {
        viewModel.onInfoClick()
    }

    private fun setupViews() {
        // These resource integers mark which adapter positions count as the feature row and the
        // second row for the dimming below.
        val indexFeature = resources.getInteger(R.integer.index_feature_position)
        val indexSecond = resources.getInteger(R.integer.index_second_position)
        with(binding.vgvList) {
            alignToFixedPositionFromTop(0)
            adapter = this@SeriesDetailFragment.adapter
            addItemDecoration(SeriesDetailDividerItemDecoration())

            addOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
                override fun onChildViewHolderSelected(
                    parent: RecyclerView,
                    child: RecyclerView.ViewHolder?,
                    position: Int,
                    subposition: Int
                ) {
                    super.onChildViewHolderSelected(parent, child, position, subposition)
                    // Row 0 is aligned flush with the top of the grid; every other row sits 40dp
                    // below it.
                    val marginTop = if (position == 0) 0 else dp(40)
                    alignToFixedPositionFromTop(marginTop)
                    // The feature row gets the focused dim value, the second row the partial one,
                    // and any other position the full dim value.
                    val alpha = requireContext().getFloatValue(
                        when (position) {
                            indexFeature -> R.integer.index_feature_focused_dim
                            indexSecond -> R.integer.index_feature_partially_dim
                            else -> R.integer.index_feature_full_dim
                        }
                    )
                    // Skips the animation when the preview already has the target alpha. A
                    // selection made during a running fade reads an intermediate alpha, so it
                    // starts a new animation.
                    if (binding.ivPreview.alpha == alpha) return
                    binding.ivPreview.animate()
                        .alpha(alpha)
                        .setDuration(resources.getInteger(R.integer.animation_short).toLong())
                        .start()
                }
            })
        }
    }

    private fun initOnScrollListener() {
        val indexFeature = resources.getInteger(R.integer.index_feature_position)
        val indexSecond = resources.getInteger(R.integer.index_second_position)
        with(binding.vgvList) {
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    // Tracks whether the after-scroll margin is applied, so it is set only once
                    // while focus is away from the two top rows. The default margin is set again
                    // on every scroll callback while either of those rows is selected.
                    var isUsingUpdatedMargin = false

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // selectedPosition is read from the grid through the with receiver, not
                        // from the recyclerView parameter.
                        if (selectedPosition != indexFeature && selectedPosition != indexSecond) {
                            if (!isUsingUpdatedMargin) {
                                setMarginTop(getDimensionPixelSize(R.dimen.series_detail_carousel_margin_top_after_scroll))
                                isUsingUpdatedMargin = true
                            }
                        } else {
                            setMarginTop(getDimensionPixelSize(R.dimen.series_detail_carousel_margin_top_default))
                            isUsingUpdatedMargin = false
                        }
                    }
                }
            )
        }
    }

    /**
     * Assigning layoutParams again makes the view lay out with the new top margin. The cast throws
     * ClassCastException if the parent does not supply MarginLayoutParams.
     */
    private fun RecyclerView.setMarginTop(marginTop: Int) {
        val currentLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        currentLayoutParams.setMargins(0, marginTop, 0, 0)
        layoutParams = currentLayoutParams
    }

    private fun observeData() = with(viewModel) {
        // The list and view state are collected in the view lifecycle scope, so they stop when the
        // view is destroyed and start again with the next view.
        list.onEach(adapter::submitList).launchIn(viewLifecycleOwner.lifecycleScope)
        viewState.onEach(::onViewStateChange).launchIn(viewLifecycleOwner.lifecycleScope)
        showErrorDialog.onEach {
            val currentDestination = findNavController().currentDestination
            // An error that arrives while the info dialog is already showing is dropped, so only
            // one error dialog is open at a time.
            if (currentDestination?.id == R.id.info_dialog) return@onEach
            // An empty response first navigates to the main tab, and the error dialog is then
            // still opened on top of it.
            if (it is EmptyResponseException) {
                findNavController().navigate(NavGraphMainDirections.openMainTab())
            }
            findNavController().navigate(
                NavGraphMainDirections.actionToInfoDialog(it.toParams(requireContext(), RC_ERROR))
            )
        }.launchWhenResumedIn(viewLifecycleOwner.lifecycleScope)
        showInfoDialog.onEach {
            findNavController().navigate(
                NavGraphMainDirections.actionToExpandedDetailInfo(it)
            )
        }.launchWhenResumedIn(viewLifecycleOwner.lifecycleScope)
        // Player requests from the view model go through the same path as episode play clicks, so
        // the args logo and playlist name are applied to them too.
        openPlayer.onEach { onEpisodePlayClick(it) }.launchWhenStartedIn(viewLifecycleOwner.lifecycleScope)

        // After auth succeeds, the view model is notified; it was given the item earlier in
        // requestAuth.
        observeRequestAuth { viewModel.onRequestAuthSuccess() }
    }

    private fun onViewStateChange(state: SeriesViewState) {
        binding.ivPreview.loadSizedImage(state.backgroundImageUrl)
        binding.ivPreview.contentDescription = state.qaMetadata
        // The progress bar is visible only while isLoading is true and is GONE in every other
        // case.
        binding.progressBar.visibility = when (state.isLoading) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun requestAuth(metaInfo: MetaInfo) {
        // The view model is told about the item before the auth screen opens. Auth is always
        // opened with the VOD content type here, whatever the item is.
        viewModel.onRequestAuth(metaInfo)
        findRootNavController()?.navigate(
            NavGraphMainDirections.auth(videoContentType = VideoContentType.VOD)
        )
    }
}
