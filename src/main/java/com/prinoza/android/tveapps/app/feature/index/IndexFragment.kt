/*
 * Runs a base browse screen for a TV UI. Subclasses supply a root id, an IndexViewModel and
 * optional sizes and a title, and the fragment renders the view model's flows into several views:
 * a vertical list of sections, a genre filter row, optional Featured/All content tabs and a
 * flipper of featured preview images. onViewCreated sets up the result listener, views and flow
 * collectors in that order, and onStart asks the view model to load data on every start. Card
 * clicks reach openPlayer, openContent or requestAuth through the adapter's delegates, which
 * record list focus, send analytics and navigate on the root nav controller. Back presses and
 * vertical focus searches move focus through tabs, filter row and list in that fixed order.
 */
package com.prinoza.android.tveapps.app.feature.index

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.component.FeatureComponent
import com.prinoza.android.tveapps.app.component.card.CardData
import com.prinoza.android.tveapps.app.component.recyclerview.VerticalSpaceDividerItemDecoration
import com.prinoza.android.tveapps.app.feature.BaseFragment
import com.prinoza.android.tveapps.app.feature.common.BackPressedHandler
import com.prinoza.android.tveapps.app.feature.common.model.ListSection
import com.prinoza.android.tveapps.app.feature.common.viewmodel.NavigationBarViewModel
import com.prinoza.android.tveapps.app.feature.documentaryindex.DocumentaryIndexFragment
import com.prinoza.android.tveapps.app.feature.info.InfoFragment
import com.prinoza.android.tveapps.app.feature.topicdetails.TopicDetailsFragment
import com.prinoza.android.tveapps.app.models.DeferredData
import com.prinoza.android.tveapps.app.utils.extentions.createNavigationEvent
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenName
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenType
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticsSourceType
import com.prinoza.android.tveapps.app.utils.extentions.getSourceScreen
import com.prinoza.android.tveapps.app.utils.extentions.toTileSelectedEvent
import com.prinoza.android.tveapps.app.utils.extentions.isNeedOpenAssetDetailEvent
import com.prinoza.android.tveapps.app.utils.extentions.loadPreview
import com.prinoza.android.tveapps.app.utils.extentions.observeRequestAuth
import com.prinoza.android.tveapps.app.utils.extentions.findRootNavController
import com.prinoza.android.tveapps.app.utils.extentions.toParams
import com.prinoza.android.tveapps.app.utils.extentions.alignToFixedPositionFromTop
import com.prinoza.android.tveapps.app.utils.extentions.addOnPositionChangedListener
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.ComposableAdapter
import com.prinoza.android.tveapps.base.utils.extentions.getTargetScreen
import com.prinoza.android.tveapps.base.utils.extentions.preloadImage
import com.prinoza.android.tveapps.base.utils.extentions.getDrawable
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenStartedIn
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragment
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.databinding.FragmentIndexBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import com.prinoza.android.tveapps.app.utils.extentions.openPlayer as openPlayerNav
import com.prinoza.android.tveapps.app.utils.extentions.openContent as openContentNav
import com.prinoza.android.tveapps.app.feature.common.adapter.BoxArtGridDelegatingAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.BoxArtItemDelegatingAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.BoxArtRowDelegationAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.CarouselDelegatingAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.ContinueWatchingItemDelegationAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.ContinueWatchingRowDelegatingAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.StandardGridDelegatingAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.StandardItemDelegationAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.StandardRowDelegatingAdapter
import com.prinoza.android.tveapps.base.utils.extentions.getDimensionPixelSize

/**
 * Implements BackPressedHandler so the host can let this screen take a back press before leaving
 * it, and points the root view's focus search at focusSearch.
 */
abstract class IndexFragment :
    BaseFragment(R.layout.fragment_index),
    BackPressedHandler {

    internal val binding: FragmentIndexBinding by viewBindingFragment()

    /**
     * Assigned to binding.root.id in onViewCreated, so each subclass gives its root view its own
     * id.
     */
    abstract val rootId: Int
    abstract val viewModel: IndexViewModel

    /**
     * Passed to StandardGridDelegatingAdapter as columnsNumber; null leaves the column count to
     * that adapter.
     */
    open val gridColumnsNumber: Int? = null
    /**
     * Width and height are passed unchanged to StandardItemDelegationAdapter; null leaves card
     * sizing to that adapter.
     */
    open val standardCardWidth: Int? = null
    open val standardCardHeight: Int? = null
    /**
     * Shown in tvTitle, which is hidden when this is null. It is also copied to viewModel.title
     * and is the first choice for targetScreenTopic in OpenAssetDetail events.
     */
    open val title: String? = null
    /**
     * When set, setupViews moves the top guideline to this pixel offset. The navigation bar
     * visibility collector can later overwrite it with 0 or with the navigation height.
     */
    open val marginTop: Int? = null
    /**
     * When false, handleNavigationVisibility installs neither the focus listener that hides the
     * navigation bar nor the guideline collector.
     */
    open val hidesNavigationOnFocus = true

    /**
     * Scoped to the activity, so the hide and show calls reach the same NavigationBarViewModel
     * instance the host activity gets.
     */
    private val navigationBarViewModel by activityViewModel<NavigationBarViewModel>()
    /**
     * Lazy on the fragment, so one adapter and its click delegates, which capture this fragment,
     * are built once and reused if the view is recreated.
     */
    protected val adapter by lazy { ComposableAdapter { configureAdapter(this) } }
    private val genresAdapter by lazy { ComposableAdapter(GenresAdapterBuilder(this)) }

    /**
     * Non-null once installed. It guards handleNavigationVisibility so a second listener and a
     * second visibility collector are not added, and onDestroyView clears it.
     */
    private var focusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null
    /**
     * Kept separately from the binding and set to null in onDestroyView, so the navigation
     * visibility collector's safe calls do nothing once the view is gone.
     */
    private var guidelineTop: Guideline? = null

    /**
     * Set by checkNeedRestoreFocus when the list had focus while the player or content opened.
     * restoreListFocusIfNeeded uses it once on the next onViewCreated.
     */
    private var restoreListFocus = false

    /**
     * Returns true when it moved focus itself and so took the back press. It returns false, after
     * scrolling the list and the first row back to the start, to let back go on to the host.
     */
    override fun executeOnBackPressed(): Boolean = binding.run {
        when {
            // If the tabs are visible but do not have focus, back returns focus to the active tab,
            // chosen by the shared isFeaturedTabShowing flag.
            llContentTabs.isVisible && !llContentTabs.hasFocus() -> {
                if (isFeaturedTabShowing) btnFeatured.requestFocus() else btnAll.requestFocus()
                true
            }

            // This branch runs only when the tabs are hidden, because visible unfocused tabs take
            // the first branch and focused tabs fail the last check. Focus then goes to the filter
            // row and the list resets to the top.
            hgvFilter.isVisible && !hgvFilter.hasFocus() && !llContentTabs.hasFocus() -> {
                hgvFilter.requestFocus()
                vgvList.smoothScrollToPosition(0)
                adapter.scrollFirstItemToPosition(0)
                true
            }

            else -> {
                // Focus is already in the top visible section, or no tab or filter row is shown,
                // so only the scroll reset happens.
                vgvList.smoothScrollToPosition(0)
                adapter.scrollFirstItemToPosition(0)
                false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before observe starts collecting, so the view model has the title when data starts
        // arriving.
        viewModel.title = title
        guidelineTop = binding.guidelineTop
        binding.root.id = rootId
        // The adapters are attached in setupViews before restoreListFocusIfNeeded, so requestFocus
        // on the list runs on a list that already has its adapter.
        initListeners()
        setupViews()
        observe()
        restoreListFocusIfNeeded()
        // Called last, so the navigation event is scheduled only after the view is fully set up.
        sendNavSelectEvent()
    }

    /**
     * Sends nothing when getSourceScreen returns an empty string. Otherwise it waits 3000 ms in
     * the view's lifecycle scope, so the NavigationSelect event is dropped if the view is
     * destroyed before the delay ends.
     */
    private fun sendNavSelectEvent() {
        val context = requireContext()
        val sourceScreen = getSourceScreen(context)
        if (sourceScreen.isEmpty()) {
            return
        }

        viewLifecycleOwner.lifecycleScope.launch {
            delay(3000L)
            analyticsManager.sendEvent(
                Event.NavigationSelect(
                    sourceScreen = sourceScreen,
                    targetScreen = getAnalyticScreenName(),
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        guidelineTop = null

        // Copied to a local so the null check smart-casts a mutable property.
        val globalFocusListener = focusChangeListener
        if (globalFocusListener != null) {
            // Removing the listener and clearing the field lets the next view's first non-empty
            // filter emission install a new listener on the new view tree.
            this.view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(globalFocusListener)
            focusChangeListener = null
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen reloads its data; results arrive
        // through the flows collected in observe.
        viewModel.loadData()
    }

    private fun setupViews() {
        // The root view uses focusSearch for vertical focus moves, so focus can jump between the
        // tabs, the filter row and the list.
        binding.root.focusSearchInterceptor = ::focusSearch

        // Resource integers give the index of the feature section and of the section after it.
        // These indexes mark where divider spacing starts and which rows GridFocusDimmer treats
        // specially.
        val featurePosition = resources.getInteger(R.integer.index_feature_position)
        val secondPosition = resources.getInteger(R.integer.index_second_position)
        binding.vgvList.apply {
            addItemDecoration(
                VerticalSpaceDividerItemDecoration(
                    spaceSize = resources.getDimensionPixelSize(R.dimen.index_vertical_divider_space),
                    firstBorderItemPos = featurePosition,
                ),
            )
            // Keeps the focused row aligned to a fixed offset of 0 from the top of the list.
            alignToFixedPositionFromTop(0)
            addOnPositionChangedListener(GridFocusDimmer(this, featurePosition, this@IndexFragment, secondPosition))
            adapter = this@IndexFragment.adapter
        }
        // The genre row uses its own adapter, separate from the section list.
        binding.hgvFilter.adapter = genresAdapter

        binding.tvTitle.run {
            isVisible = title != null
            text = title
        }

        // Applied only when a subclass sets marginTop; otherwise the guideline keeps its offset
        // from the layout.
        marginTop?.let { binding.guidelineTop.setGuidelineBegin(it) }
    }

    private fun initListeners() {
        // Receives the InfoFragment dialog result sent under REQUEST_KEY. It finds the
        // InfoResultType equal to the value stored under "bundleKey", giving null when none
        // matches, and handleErrorResult refreshes only on POSITIVE.
        setFragmentResultListener(REQUEST_KEY) { _, bundle ->
            val resultType = InfoFragment.InfoResultType.values()
                .find { it == bundle.get("bundleKey") }
            handleErrorResult(resultType)
        }
    }

    private fun observe() {
        // Each featured emission fills vpPreview with one ImageView per carousel item, in list
        // order, so the carousel page index used by onPageChange matches the child index.
        viewModel.featuredData
            .onEach { deferredData ->
                when (deferredData) {
                    is DeferredData.Failed -> showInfo(deferredData.throwable)
                    // Loading leaves the previous previews in place.
                    DeferredData.Loading -> {
                    }

                    is DeferredData.Success -> {
                        // Cleared first, so a new emission replaces the previous posters instead
                        // of adding to them.
                        binding.vpPreview.removeAllViews()
                        // A Success here must hold a FeaturedCarousel; any other section type
                        // throws ClassCastException.
                        val featuredCarousel = deferredData.data as ListSection.FeaturedCarousel
                        featuredCarousel.list.forEach {
                            // Preloads each poster at the flipper's current size before the
                            // ImageView loads it.
                            requireContext().preloadImage(
                                it.posterUrl,
                                binding.vpPreview.width,
                                binding.vpPreview.height,
                            )
                            binding.vpPreview.addView(
                                ImageView(requireContext()).apply {
                                    layoutParams = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                    )
                                    loadPreview(it.posterUrl)
                                },
                            )
                        }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.data
            .onEach { deferredData ->
                when (deferredData) {
                    // The tabs are hidden while loading and come back only if the Success branch
                    // calls initContentTabs again.
                    DeferredData.Loading -> {
                        showLoading(true)
                        binding.llContentTabs.visibility = View.GONE
                    }

                    is DeferredData.Failed -> {
                        showLoading(false)
                        showInfo(deferredData.throwable)
                    }

                    is DeferredData.Success -> {
                        showLoading(false)
                        // Tabs are shown only when they are supported, the tab list is not empty
                        // and the user is not logged in. In every other case the loaded sections
                        // go straight to the adapter.
                        if (!viewModel.supportsContentTabs.value) {
                            adapter.submitList(deferredData.data)
                        } else {
                            val contentTabsList = viewModel.contentTabList.value
                            if (contentTabsList.isNotEmpty() && !viewModel.isLogin()) {
                                // contentTabList becomes the Featured list and the loaded data
                                // becomes the All list.
                                initContentTabs(contentTabsList, deferredData.data)
                            } else {
                                adapter.submitList(deferredData.data)
                            }
                        }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.openPlayer
            .onEach {
                // Each MetaInfo emitted by the view model opens the player with this screen as
                // viewedFrom and the default empty AnalyticInfo.
                openPlayer(
                    metaInfo = it,
                    viewedFrom = getAnalyticScreenName(),
                )
            }
            .launchWhenStartedIn(viewLifecycleOwner.lifecycleScope)

        // After a successful auth started by requestAuth, the view model is told so it can go on
        // from there.
        observeRequestAuth(
            onAuthSuccess = { viewModel.onRequestAuthSuccess() },
        )

        // The filter row is shown only when there are genres. Each emission also gives
        // handleNavigationVisibility a chance to install its listener.
        viewModel.filters
            .onEach { genres ->
                binding.hgvFilter.isVisible = genres.isNotEmpty()
                genresAdapter.submitList(genres)
                handleNavigationVisibility(genres)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Keeps the background preview in step with the carousel by showing the flipper child at the
     * carousel's page index.
     */
    private fun onPageChange(position: Int) {
        binding.run {
            vpPreview.displayedChild = position
        }
    }

    private fun showLoading(isShow: Boolean) {
        binding.spinner.isVisible = isShow
    }

    /**
     * featuredList is shown under the Featured button and list under the All button. Focusing a
     * button switches content right away, without a click.
     */
    private fun initContentTabs(
        featuredList: List<ListSection>,
        list: List<ListSection>,
    ) {
        binding.apply {
            llContentTabs.visibility = View.VISIBLE
            // The All button label comes from the view model.
            btnAll.text = viewModel.getAllContentTabText()

            // White marks an idle button, gray200 the tab that is not active while the other has
            // focus, and on_primary the text of the focused active tab.
            val colorWhite = ContextCompat.getColor(requireContext(), R.color.white)
            val colorBtnFocused = ContextCompat.getColor(requireContext(), R.color.gray200)
            val colorOnPrimary = ContextCompat.getColor(requireContext(), R.color.on_primary)

            // The first look and content follow the shared flag, so a recreated view opens on the
            // tab last chosen by any IndexFragment.
            if (isFeaturedTabShowing) {
                btnFeatured.background = getDrawable(R.drawable.content_tab_button_active)
                btnAll.setTextColor(colorBtnFocused)
                btnFeatured.setTextColor(colorWhite)
                adapter.submitContentTabList(featuredList)
            } else {
                btnAll.background = getDrawable(R.drawable.content_tab_button_active)
                btnAll.setTextColor(colorWhite)
                btnFeatured.setTextColor(colorBtnFocused)
                adapter.submitContentTabList(list)
            }

            // When focus lands on the container itself, it is passed on to the active button,
            // which also gets the active background.
            llContentTabs.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (isFeaturedTabShowing) {
                        btnFeatured.requestFocus()
                        btnFeatured.background = getDrawable(R.drawable.content_tab_button_active)
                    } else {
                        btnAll.requestFocus()
                        btnAll.background = getDrawable(R.drawable.content_tab_button_active)
                    }
                }
            }

            // Gaining focus makes Featured active and restyles both buttons. Losing focus only
            // resets its text to white and leaves the active background in place.
            btnFeatured.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    switchTab(true, featuredList) {
                        binding.btnFeatured.background =
                            getDrawable(R.drawable.content_tab_button_active)
                        binding.btnAll.background =
                            getDrawable(R.drawable.content_button_background_default)
                        binding.btnAll.setTextColor(colorBtnFocused)
                        binding.btnFeatured.setTextColor(colorOnPrimary)
                    }
                } else {
                    binding.btnFeatured.setTextColor(colorWhite)
                }
            }

            // Mirror of the Featured listener, for the All list.
            btnAll.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    switchTab(false, list) {
                        binding.btnFeatured.background =
                            getDrawable(R.drawable.content_button_background_default)
                        binding.btnAll.background = getDrawable(R.drawable.content_tab_button_active)
                        binding.btnFeatured.setTextColor(colorBtnFocused)
                        binding.btnAll.setTextColor(colorOnPrimary)
                    }
                } else {
                    binding.btnAll.setTextColor(colorWhite)
                }
            }
        }
    }

    // Moves vertical focus between the visible sections: content tabs, filters and the list.
    internal fun focusSearch(focused: View, direction: Int): View? {
        // Sections in top-to-bottom order; hidden ones are removed so a move never lands on a gone
        // view.
        val orderedListViews = mutableListOf<ViewGroup>()

        orderedListViews.apply {
            add(binding.llContentTabs)
            add(binding.hgvFilter)
            add(binding.vgvList)
        }
        orderedListViews.removeIf { !it.isVisible }

        // Returns null, so the default focus search runs, when none of the sections has focus.
        val currentlyFocused: ViewGroup = orderedListViews.find { it.hasFocus() } ?: return null

        val focusedIndex = orderedListViews.indexOf(currentlyFocused)
        val lastIndex = orderedListViews.lastIndex

        // Example: with all three visible and focus in the filter row, UP gives the tabs and DOWN
        // gives the list. From the list DOWN gives null, and left or right always give null.
        return when {
            focusedIndex == lastIndex && direction == View.FOCUS_DOWN -> null
            // A single visible section has nowhere to move, so the default search handles it.
            orderedListViews.size <= 1 -> null
            focusedIndex == 0 && direction == View.FOCUS_UP -> null
            direction == View.FOCUS_UP -> orderedListViews[focusedIndex - 1]
            direction == View.FOCUS_DOWN -> orderedListViews[focusedIndex + 1]
            else -> null
        }
    }

    /**
     * Sets the shared flag before resubmitting, so back handling and the container's focus
     * forwarding target the new tab. action then restyles the buttons.
     */
    private fun switchTab(
        isShowingFeat: Boolean,
        list: List<ListSection>,
        action: () -> Unit,
    ) {
        isFeaturedTabShowing = isShowingFeat
        adapter.submitContentTabList(list)
        action()
    }

    private fun handleNavigationVisibility(genresList: List<String>) {
        // Runs on each filter emission but installs only once per view, and only when genres exist
        // and the subclass allows hiding the navigation.
        if (genresList.isNotEmpty() && focusChangeListener == null && hidesNavigationOnFocus) {
            val globalFocusListener =
                ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
                    if (!this.isAdded) return@OnGlobalFocusChangeListener
                    // On any focus change in the window, the navigation bar hides while focus is
                    // inside this fragment's view and shows otherwise.
                    if (this.view?.hasFocus() == true) {
                        navigationBarViewModel.hide()
                    } else {
                        navigationBarViewModel.show()
                    }
                }
            focusChangeListener = globalFocusListener

            this.view?.viewTreeObserver?.addOnGlobalFocusChangeListener(globalFocusListener)

            // Collected in the view's scope. It moves the top guideline to the navigation height
            // when the bar is visible and to 0 when it is hidden, animating the change.
            navigationBarViewModel.visibilityState
                .onEach {
                    val transition = AutoTransition().apply {
                        // The list and filter children are excluded so AutoTransition animates the
                        // layout shift without animating every card.
                        excludeChildren(binding.vgvList.id, true)
                        excludeChildren(binding.hgvFilter.id, true)
                    }
                    TransitionManager.beginDelayedTransition(
                        binding.root as ViewGroup,
                        transition,
                    )
                    if (it.isVisible) {
                        guidelineTop?.setGuidelineBegin(
                            resources.getDimensionPixelSize(R.dimen.main_navigation_height),
                        )
                    } else {
                        guidelineTop?.setGuidelineBegin(0)
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Records list focus, sends the navigation event, then navigates on the root nav controller.
     * If there is no root controller, the event is still sent but nothing opens.
     */
    private fun openPlayer(
        playListName: String? = null,
        metaInfo: MetaInfo,
        startFromBeginning: Boolean = false,
        viewedFrom: String?,
        analyticInfo: AnalyticInfo = AnalyticInfo.EMPTY,
    ) {
        checkNeedRestoreFocus()
        sendNavigationEvent(
            playListName = playListName,
            metaInfo = metaInfo,
            analyticInfo = analyticInfo,
        )
        findRootNavController()?.openPlayerNav(
            metaInfo = metaInfo,
            startFromBeginning = startFromBeginning,
            viewedFrom = viewedFrom,
        )
    }

    private fun showInfo(exception: Throwable) {
        // Skips navigation when the info dialog is already the current destination, so repeated
        // failures do not stack dialogs.
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.info_dialog) {
            return
        }
        // The exception is turned into dialog params carrying REQUEST_KEY, so the dialog's answer
        // comes back to the listener set in initListeners.
        findNavController().navigate(
            NavGraphMainDirections.actionToInfoDialog(
                params = exception.toParams(requireContext(), REQUEST_KEY),
            ),
        )
    }

    private fun handleErrorResult(resultType: InfoFragment.InfoResultType?) {
        if (resultType == InfoFragment.InfoResultType.POSITIVE) {
            viewModel.refresh()
        }
    }

    /**
     * A suspend function, so callers launch it in the view's lifecycle scope. It follows the same
     * order as openPlayer: record focus, send analytics, then navigate with the build type,
     * docu-series and login flags.
     */
    private suspend fun openContent(
        playListName: String? = null,
        metaInfo: MetaInfo,
        analyticInfo: AnalyticInfo,
        isInfoClick: Boolean = false,
        isFeature: Boolean = false,
        isFeatureCarousel: Boolean = false,
        startFromBeginning: Boolean = false,
        link: String?,
    ) {
        checkNeedRestoreFocus()
        sendAnalyticsEvents(
            playListName = playListName,
            metaInfo = metaInfo,
            analyticInfo = analyticInfo,
            isInfoClick = isInfoClick,
            isFeature = isFeature,
            isFeatureCarousel = isFeatureCarousel,
            link = link,
        )

        findRootNavController()?.openContentNav(
            isSvodBuild = buildProvider.isSVODBuild(),
            metaInfo = metaInfo,
            viewedFrom = getAnalyticScreenName(),
            isDocuSeries = isDocuSeries(),
            isInfoClick = isInfoClick,
            startFromBeginning = startFromBeginning,
            isLogin = viewModel.isLogin(),
        )
    }

    /**
     * Sends up to three events in order: tile selected, open asset detail when the MetaInfo
     * requires it, then the navigation event.
     */
    private fun sendAnalyticsEvents(
        playListName: String?,
        metaInfo: MetaInfo,
        analyticInfo: AnalyticInfo,
        isInfoClick: Boolean,
        isFeature: Boolean,
        isFeatureCarousel: Boolean,
        link: String?,
    ) {
        sendTileSelectedEvent(
            metaInfo,
            analyticInfo,
            isInfoClick,
            isFeature,
            isFeatureCarousel,
            link,
        )
        if (metaInfo.isNeedOpenAssetDetailEvent()) {
            sendOpenAssetDetailEvent(metaInfo, analyticInfo)
        }
        sendNavigationEvent(playListName, metaInfo, analyticInfo)
    }

    private fun sendTileSelectedEvent(
        metaInfo: MetaInfo,
        analyticInfo: AnalyticInfo,
        isInfoClick: Boolean,
        isFeature: Boolean,
        isFeatureCarousel: Boolean,
        link: String?,
    ) {
        // Indexes are sent 1-based. parentIndex 2 gives screenIndex 3 and a null parentIndex gives
        // 1, while a null itemIndex stays null. isDynamic is true only when the source location
        // equals the localized my_list string.
        val tileSelectedEvent = metaInfo.toTileSelectedEvent(
            screenIndex = analyticInfo.parentIndex?.plus(1) ?: 1,
            listIndex = analyticInfo.itemIndex?.plus(1),
            isFeature = isFeature,
            tileType = metaInfo.contentType.toString(),
            link = link,
            featureTileClickAction = if (isInfoClick) INFO else null,
            sourceScreen = getAnalyticScreenName(),
            isDynamic = analyticInfo.sourceScreenLocation == getString(R.string.my_list),
            sourceScreenType = getAnalyticScreenType(),
            sourceType = getAnalyticsSourceType(this, isFeature, isFeatureCarousel),
            subNav = viewModel.currentFilter,
        )
        analyticsManager.sendEvent(tileSelectedEvent)
    }

    private fun sendOpenAssetDetailEvent(
        metaInfo: MetaInfo,
        analyticInfo: AnalyticInfo,
    ) {
        // targetScreenTopic falls back from the screen title to metaInfo.topic and then to
        // getTargetScreen().
        analyticsManager.sendEvent(
            Event.OpenAssetDetail(
                targetScreenTopic = title ?: metaInfo.topic ?: metaInfo.getTargetScreen(),
                targetScreen = metaInfo.title,
                sourceScreen = getAnalyticScreenName(),
                sourceScreenLocation = analyticInfo.sourceScreenLocation,
            ),
        )
    }

    private fun sendNavigationEvent(
        playListName: String?,
        metaInfo: MetaInfo,
        analyticInfo: AnalyticInfo,
    ) {
        // Sends whatever event createNavigationEvent passes to the callback.
        createNavigationEvent(
            playListName = playListName,
            metaInfo = metaInfo,
            analyticInfo = analyticInfo,
        ) {
            analyticsManager.sendEvent(it)
        }
    }

    /**
     * Episodes send EpisodeTapped with slot3 as the episode name. A missing season or episode
     * number is sent as an empty string and a missing duration as Millisecond.zero; other content
     * sends NonEpisodeTapped with the title.
     */
    private fun sendEpisodeNonEpisodeTappedEvent(data: CardData.StandardCardData) {
        val event = if (data.metaInfo.contentType == ContentType.EPISODE) {
            Event.EpisodeTapped(
                episodeName = data.slot3,
                videoPplId = data.metaInfo.assetId,
                seasonNumber = data.metaInfo.seasonNumber ?: "",
                episodeNumber = data.metaInfo.episodeNumber ?: "",
                videoDuration = data.metaInfo.videoDuration ?: Millisecond.zero,
            )
        } else {
            Event.NonEpisodeTapped(
                seriesName = data.metaInfo.title,
            )
        }

        analyticsManager.sendEvent(event)
    }

    private fun sendFeatureOnPlayEvent(feature: FeatureComponent.Data) {
        // Like sendTileSelectedEvent, but the click action is always PLAY and the link is the
        // feature poster URL.
        val featureOnPlayEvent = feature.metaInfo.toTileSelectedEvent(
            screenIndex = feature.analyticInfo.parentIndex?.plus(1) ?: 1,
            listIndex = feature.analyticInfo.itemIndex?.plus(1),
            tileType = feature.metaInfo.contentType.toString(),
            link = feature.posterUrl,
            featureTileClickAction = PLAY,
            sourceScreen = getAnalyticScreenName(),
            sourceScreenType = getAnalyticScreenType(),
            sourceType = getAnalyticsSourceType(this),
        )
        analyticsManager.sendEvent(featureOnPlayEvent)
    }

    private fun requestAuth(metaInfo: MetaInfo) {
        // The MetaInfo is given to the view model before the VOD auth flow opens; after a
        // successful auth, observeRequestAuth calls onRequestAuthSuccess.
        viewModel.onRequestAuth(metaInfo)
        findRootNavController()?.navigate(
            NavGraphMainDirections.auth(
                videoContentType = VideoContentType.VOD,
            ),
        )
    }

    private fun restoreListFocusIfNeeded() {
        if (restoreListFocus) {
            // The flag is reset before requesting focus, so focus is restored at most once per
            // stay on player or content.
            restoreListFocus = false
            binding.vgvList.requestFocus()
        }
    }

    private fun checkNeedRestoreFocus() {
        if (binding.vgvList.hasFocus()) {
            restoreListFocus = true
        }
    }

    private fun isDocuSeries(): Boolean {
        // Decided by the concrete subclass type, and passed on when opening content.
        return this is DocumentaryIndexFragment || this is TopicDetailsFragment
    }

    /**
     * Example: the home screen with play gives FEATURE_SPOT_PLAY, the shows screen with info gives
     * SERIES_FEATURE_SPOT_INFO, and any other screen gives "Feature Spot" whichever button was
     * pressed.
     */
    private fun getFeaturePlayListName(isPlayClicked: Boolean): String {
        val screenName = getAnalyticScreenName()
        return when (screenName) {
            getString(R.string.analytic_home_screen) ->
                if (isPlayClicked) FEATURE_SPOT_PLAY else FEATURE_SPOT_INFO

            getString(R.string.analytic_shows_screen) ->
                if (isPlayClicked) SERIES_FEATURE_SPOT_PLAY else SERIES_FEATURE_SPOT_INFO

            else -> "Feature Spot"
        }
    }

    /**
     * Registers one delegate per section and card type. The click delegates send locked or
     * auth-required items to requestAuth and the rest to openPlayer or openContent.
     */
    private fun IndexFragment.configureAdapter(builder: ComposableAdapter.Builder) {
        builder.add(ContinueWatchingRowDelegatingAdapter())
        // Both the tile-selected and ContinueWatchingClicked events are sent before the lock
        // check, so they fire for locked items too.
        builder.add(
            ContinueWatchingItemDelegationAdapter(onItemClick = {
                analyticsManager.sendEvent(
                    it.metaInfo.toTileSelectedEvent(
                        sourceScreen = getAnalyticScreenName(),
                        screenIndex = it.analyticInfo.parentIndex?.plus(1) ?: 1,
                        listIndex = it.analyticInfo.itemIndex?.plus(1),
                        sourceScreenType = getAnalyticScreenType(),
                        sourceType = getAnalyticsSourceType(this)
                    )
                )
                analyticsManager.sendEvent(Event.ContinueWatchingClicked())
                if (it.isLocked) {
                    requestAuth(it.metaInfo)
                } else {
                    openPlayer(
                        metaInfo = it.metaInfo,
                        viewedFrom = getAnalyticScreenName(),
                        analyticInfo = it.analyticInfo
                    )
                }
            })
        )
        builder.add(StandardRowDelegatingAdapter())
        // Cards that need auth go to the auth flow without tap analytics; the others send the
        // episode or non-episode event and then open the content.
        builder.add(StandardItemDelegationAdapter(
            cardWidth = standardCardWidth,
            cardHeight = standardCardHeight,
            onItemClick = {
                if (it.requiredAuth) {
                    requestAuth(it.metaInfo)
                } else {
                    sendEpisodeNonEpisodeTappedEvent(it)
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Completed progress opens the content from the beginning.
                        openContent(
                            metaInfo = it.metaInfo,
                            analyticInfo = it.analyticInfo,
                            startFromBeginning = it.progress.isComplete,
                            link = it.previewUrl
                        )
                    }
                }
            }
        ))

        // Play builds its playlist name with isPlayClicked = true, More Info with false, so the two
        // carousel actions get different playlist names.
        builder.add(
            CarouselDelegatingAdapter(
                onPlayClick = {
                    val playListId = getFeaturePlayListName(isPlayClicked = true)
                    openPlayer(
                        playListName = playListId,
                        metaInfo = it.metaInfo,
                        viewedFrom = getAnalyticScreenName(),
                        analyticInfo = it.analyticInfo
                    )
                    sendFeatureOnPlayEvent(it)
                },
                onPlayFromBeginningClick = {
                    openPlayer(
                        metaInfo = it.metaInfo,
                        startFromBeginning = true,
                        viewedFrom = getAnalyticScreenName(),
                        analyticInfo = it.analyticInfo
                    )
                },
                onInfoClick = {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // More Info opens the content page as a feature tile, not the player, with
                        // the poster as link. Play also sends a PLAY tile event after opening the
                        // player, while play-from-beginning sends only openPlayer's navigation
                        // event.
                        openContent(
                            playListName = getFeaturePlayListName(isPlayClicked = false),
                            metaInfo = it.metaInfo,
                            analyticInfo = it.analyticInfo,
                            isInfoClick = true,
                            isFeature = true,
                            isFeatureCarousel = viewModel.hasFeatureCarousel(),
                            link = it.posterUrl
                        )
                    }
                },
                onAuthClick = {
                    requestAuth(it)
                },
                onPageChange = {
                    onPageChange(it)
                }
            )
        )

        // The grid gets extra top space when focused and, when set, the subclass's column count.
        builder.add(
            StandardGridDelegatingAdapter(
                dividerSpace = getDimensionPixelSize(R.dimen.grid_section_focus_top_space),
                columnsNumber = gridColumnsNumber
            )
        )
        builder.add(BoxArtRowDelegationAdapter())
        builder.add(BoxArtGridDelegatingAdapter())
        // Box art clicks always open content with the card image as link and never check auth
        // here.
        builder.add(BoxArtItemDelegatingAdapter(
            onItemClick = {
                viewLifecycleOwner.lifecycleScope.launch {
                    openContent(
                        metaInfo = it.metaInfo,
                        analyticInfo = it.analyticInfo,
                        link = it.imageUrl
                    )
                }
            }
        ))
    }

    companion object {
        /**
         * Lives in the companion object, so every IndexFragment instance shares the chosen tab and
         * it survives view and fragment recreation. It starts on Featured.
         */
        var isFeaturedTabShowing = true
        const val FEATURE_SPOT_PLAY = "Feature Spot Play"
        const val FEATURE_SPOT_INFO = "Feature Spot Info"
        const val SERIES_FEATURE_SPOT_INFO = "Series Feature Spot Info"
        const val SERIES_FEATURE_SPOT_PLAY = "Series Feature Spot Play"
        const val PLAY = "Play"
        const val INFO = "Info"
        /**
         * Used both in the info dialog params and for the result listener, so the dialog's answer
         * comes back to the index fragment that registered for it.
         */
        const val REQUEST_KEY = "indexRequestKey"
    }
}
