/*
 * Runs a TV search screen: each edit of the search field sends the text to SearchViewModel, and
 * the view state it emits shows the empty, loading or result views and fills a composable adapter
 * of standard and box-art cards. Clicking a card sets a flag, sends analytics and opens the
 * content through the root nav controller. A global focus listener changes the layout when focus
 * enters or leaves the results grid, hiding or showing the navigation bar and moving the search
 * field. The lifecycle callbacks read the shared fields searchInput, isResultClicked,
 * hasBeenEngagedWith and areResultsFound to decide which search analytics to send.
 */
package com.prinoza.android.tveapps.app.feature.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalFocusChangeListener
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.component.recyclerview.VerticalSpaceDividerItemDecoration
import com.prinoza.android.tveapps.app.feature.BaseFragment
import com.prinoza.android.tveapps.app.feature.common.BackPressedHandler
import com.prinoza.android.tveapps.app.feature.common.adapter.BoxArtItemDelegatingAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.StandardItemDelegationAdapter
import com.prinoza.android.tveapps.app.feature.common.viewmodel.NavigationBarViewModel
import com.prinoza.android.tveapps.app.feature.common.viewmodel.SharedViewModel
import com.prinoza.android.tveapps.app.utils.extentions.alignToFixedPositionFromTop
import com.prinoza.android.tveapps.app.utils.extentions.findRootNavController
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenName
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenType
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticsSourceType
import com.prinoza.android.tveapps.app.utils.extentions.getSourceScreen
import com.prinoza.android.tveapps.app.utils.extentions.openContent
import com.prinoza.android.tveapps.app.utils.extentions.toTileSelectedEvent
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.ComposableAdapter
import com.prinoza.android.tveapps.base.utils.extentions.getDimension
import com.prinoza.android.tveapps.base.utils.extentions.getDimensionPixelSize
import com.prinoza.android.tveapps.base.utils.extentions.hideSoftInputFromWindow
import com.prinoza.android.tveapps.base.utils.extentions.updateConstraintSet
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragment
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.databinding.FragmentSearchBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as a BackPressedHandler: executeOnBackPressed returns true only when it has moved focus
 * from the results grid back to the search field.
 */
class SearchFragment : BaseFragment(R.layout.fragment_search), BackPressedHandler {
    private val binding: FragmentSearchBinding by viewBindingFragment(FragmentSearchBinding::bind)
    private val viewModel: SearchViewModel by viewModel()
    private val args by navArgs<SearchFragmentArgs>()
    private val sharedViewModel: SharedViewModel by activityViewModel()
    private val navigationBarViewModel: NavigationBarViewModel by activityViewModel()

    /**
     * Both delegates send clicks to onItemClick with the item's own metaInfo and analyticInfo. The
     * adapter is created lazily on first use and belongs to the fragment, not to its view.
     */
    private val adapter by lazy {
        ComposableAdapter {
            add(
                StandardItemDelegationAdapter(
                    cardHeight = getDimension(R.dimen.watch_card_min_height_medium).toInt(),
                    onItemClick = { item -> onItemClick(item.metaInfo, item.analyticInfo) }
                )
            )
            add(
                BoxArtItemDelegatingAdapter(
                    onItemClick = { item -> onItemClick(item.metaInfo, item.analyticInfo) }
                )
            )
        }
    }

    /**
     * Set by every text change, including the setText from navigation args in setupViews, which
     * fires the watcher. So it is already true after the first view creation.
     */
    private var hasBeenEngagedWith = false
    private var searchInput = ""
    private var areResultsFound = false
    /**
     * Cleared on each edit and set by a card click. While it is true, onDestroyView and onStop
     * send no cancel or abandon events.
     */
    private var isResultClicked = false
    private var focusChangeListener: OnGlobalFocusChangeListener? = null
    /**
     * The focus listener calls this nullable handler instead of handleFocusChange directly, so
     * nulling it in onDestroyView silences any late callback.
     */
    private var focusChangeHandler: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listeners are installed before setupViews so that setting the initial search text
        // goes through the TextWatcher and starts a search at once.
        initListeners()
        setupViews()
        observe()
        handleFocus()
        analyticsManager.sendEvent(Event.SearchScreenLoad())
        sendNavSelectEvent()
    }

    private fun sendNavSelectEvent() {
        // The source screen is read before the delay, so the value reflects the moment the view
        // was created.
        val sourceScreenName = getSourceScreen(context = requireContext())

        viewLifecycleOwner.lifecycleScope.launch {
            // The job runs in the view lifecycle scope. If the view is destroyed within 3000 ms
            // the coroutine is cancelled and no NavigationSelect is sent.
            delay(3000L)
            this@SearchFragment.analyticsManager.sendEvent(
                Event.NavigationSelect(
                    sourceScreen = sourceScreenName,
                    targetScreen = getAnalyticScreenName()
                )
            )
        }
    }

    override fun onDestroyView() {
        focusChangeHandler = null
        focusChangeListener?.let {
            // Runs before super.onDestroyView, while view is still non-null, so the listener can
            // be found and removed.
            view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(it)
            focusChangeListener = null
        }
        // Example: with "abc" typed and no card clicked since the last edit, CancelSearch("abc")
        // is sent. Blank text sends nothing.
        if (searchInput.isNotBlank() && isResultClicked.not())
            analyticsManager.sendEvent(Event.CancelSearch(searchInput))

        super.onDestroyView()
    }

    override fun executeOnBackPressed(): Boolean {
        return if (binding.vgvSearchResults.hasFocus()) {
            binding.etSearch.requestFocus()
            true
        } else {
            false
        }
    }

    private fun setupViews() = with(binding) {
        vgvSearchResults.apply {
            addItemDecoration(
                VerticalSpaceDividerItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.search_vertical_item_spacing)
                )
            )
            setColumnWidth(0)
            alignToFixedPositionFromTop(getDimensionPixelSize(R.dimen.grid_search_section_focus_top_space))
            adapter = this@SearchFragment.adapter
        }

        binding.etSearch.setText(args.searchText)
    }

    private fun initListeners() {
        // Bold text appearance while the field has focus, regular otherwise.
        binding.etSearch.setOnFocusChangeListener { _, hasFocus ->
            TextViewCompat.setTextAppearance(
                binding.etSearch,
                if (hasFocus) R.style.SearchEditText_TextAppearance_Bold else R.style.SearchEditText_TextAppearance_Regular
            )
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each edit resets the click flag and issues a new query with the full current text.
            override fun afterTextChanged(s: Editable?) {
                hasBeenEngagedWith = true
                isResultClicked = false
                searchInput = s.toString()
                viewModel.searchProgramsByQuery(searchInput)
            }
        })
        binding.etSearch.setOnEditorActionListener { _, _, _ ->
            if (searchInput.isNotBlank()) analyticsManager.sendEvent(
                Event.SearchButtonSelect(searchInput)
            )
            hideSoftInputFromWindow()
            // Returning false leaves the editor action unconsumed, so default handling still runs
            // after the keyboard is hidden.
            false
        }
        initResultsListener()
    }

    private fun initResultsListener() {
        binding.vgvSearchResults.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Per-listener state that keeps the after-scroll margin from being reapplied on every
            // scroll frame.
            var isUsingUpdatedMargin = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = binding.vgvSearchResults.layoutManager
                when {
                    // While the layout manager lacks focus, the default margin is restored and the
                    // flag reset. Otherwise, including a null layout manager, the after-scroll
                    // margin is applied once.
                    layoutManager != null && layoutManager.hasFocus().not() -> {
                        setSearchResultsMarginTop(
                            binding.vgvSearchResults.getDimensionPixelSize(R.dimen.search_tv_results_margin_top_default)
                        )
                        isUsingUpdatedMargin = false
                    }
                    isUsingUpdatedMargin.not() -> {
                        setSearchResultsMarginTop(
                            binding.vgvSearchResults.getDimensionPixelSize(R.dimen.search_tv_results_margin_top_after_scroll)
                        )
                        isUsingUpdatedMargin = true
                    }
                }
            }
        })
    }

    private fun setSearchResultsMarginTop(@Px marginTop: Int) {
        // Reassigning layoutParams triggers a new layout. The cast expects MarginLayoutParams, and
        // setMargins sets the left, right and bottom margins to zero.
        binding.tvSearchResults.layoutParams =
            (binding.tvSearchResults.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(0, marginTop, 0, 0)
            }
    }

    private fun observe() = with(binding) {
        sharedViewModel.onBackPressed.onEach {
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each state shows exactly one of the no-result text, the results title with its grid, or
        // the loading view. Init hides all of them and empties the list.
        viewModel.viewState.onEach { state ->
            val isResultEmpty = state is SearchViewState.Empty
            tvNoResult.isVisible = isResultEmpty
            val hasResults = state is SearchViewState.Result
            tvSearchResults.isVisible = hasResults
            vgvSearchResults.isVisible = hasResults
            loading.isVisible = state is SearchViewState.Loading

            when {
                isResultEmpty -> {
                    areResultsFound = false
                    // An empty result is reported with an empty string, while found results are
                    // reported with the current searchInput.
                    analyticsManager.sendEvent(Event.SearchResult(""))
                    tvNoResult.text = getString(
                        R.string.no_results_found_for,
                        (state as SearchViewState.Empty).query
                    )
                }
                hasResults -> {
                    areResultsFound = true
                    analyticsManager.sendEvent(Event.SearchResult(searchInput))
                    adapter.submitList((state as SearchViewState.Result).items)
                    // state is smart-cast to Result by the cast on the previous line, so title is
                    // reachable here.
                    tvSearchResults.text = state.title
                }
                state == SearchViewState.Init -> adapter.submitList(emptyList())
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onItemClick(
        metaInfo: MetaInfo,
        analyticInfo: AnalyticInfo
    ) {
        // Set before navigating, so the onStop and onDestroyView that follow skip their abandon
        // and cancel events.
        isResultClicked = true
        sendAnalyticsEvents(metaInfo, analyticInfo)
        findRootNavController()?.openContent(
            isSvodBuild = buildProvider.isSVODBuild(),
            metaInfo = metaInfo,
            viewedFrom = getAnalyticScreenName()
        )
    }

    private fun sendAnalyticsEvents(
        metaInfo: MetaInfo,
        analyticInfo: AnalyticInfo
    ) {
        analyticsManager.sendEvent(
            Event.Search(metaInfo.title, searchInput, areResultsFound)
        )
        sendTileSelectedEvent(
            metaInfo = metaInfo,
            analyticInfo = analyticInfo
        )
    }

    private fun sendTileSelectedEvent(
        metaInfo: MetaInfo,
        analyticInfo: AnalyticInfo
    ) {
        val event = metaInfo.toTileSelectedEvent(
            sourceScreen = getAnalyticScreenName(),
            screenIndex = analyticInfo.parentIndex?.plus(1) ?: 1,
            listIndex = analyticInfo.itemIndex?.plus(1),
            sourceScreenType = getAnalyticScreenType(),
            sourceType = getAnalyticsSourceType(this)
        )
        analyticsManager.sendEvent(event)
    }

    private fun handleFocus() {
        // The interceptor on the root redirects some focus searches, and the global listener
        // reshapes the layout after every focus change in the view tree.
        focusChangeHandler = ::handleFocusChange
        binding.root.focusSearchInterceptor = ::focusSearch
        focusChangeListener = OnGlobalFocusChangeListener { _, _ ->
            focusChangeHandler?.invoke()
        }
        view?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusChangeListener)
    }

    private fun handleFocusChange() {
        // The transition must start before the constraints change so the change is animated. The
        // results grid is excluded so its items are not animated.
        TransitionManager.beginDelayedTransition(
            binding.root as ViewGroup,
            AutoTransition().apply {
                excludeChildren(R.id.vgv_search_results, true)
            })

        with(binding.root) {
            updateConstraintSet {
                when {
                    // Focus inside the grid hides the navigation bar, removes the top padding and
                    // anchors the search field's bottom to the parent's top. That places the field
                    // above the visible area and frees the space for results.
                    binding.vgvSearchResults.hasFocus() -> {
                        navigationBarViewModel.hide()
                        setPadding(
                            paddingLeft,
                            0,
                            paddingRight,
                            paddingBottom
                        )
                        connect(R.id.et_search, BOTTOM, PARENT_ID, TOP)
                        // The old top link is cleared so the field is held by only one vertical
                        // constraint.
                        clear(R.id.et_search, TOP)
                    }
                    else -> {
                        navigationBarViewModel.show()
                        val topPadding =
                            this@SearchFragment.getDimensionPixelSize(R.dimen.main_navigation_height)
                        setPadding(
                            paddingLeft,
                            topPadding,
                            paddingRight,
                            paddingBottom
                        )
                        // The field is anchored back to the gl_top guideline, and its bottom link
                        // is cleared for the same reason.
                        connect(R.id.et_search, TOP, R.id.gl_top, TOP)
                        clear(R.id.et_search, BOTTOM)
                    }
                }
            }
        }
    }

    /**
     * Pressing up from anywhere in the grid goes straight to the search field. Every other case
     * returns null.
     */
    private fun focusSearch(focusedView: View, focusDirection: Int): View? {
        return when {
            binding.vgvSearchResults.hasFocus()
                    && focusDirection == View.FOCUS_UP -> binding.etSearch
            else -> null
        }
    }

    override fun onStart() {
        // The view model is refreshed before super.onStart and before the OpenScreen event is
        // sent.
        viewModel.refresh()
        super.onStart()
        analyticsManager.sendEvent(
            Event.OpenScreen(
                getAnalyticScreenType(),
                getAnalyticScreenName()
            )
        )
    }

    override fun onStop() {
        super.onStop()
        // Sends a Search event with an empty title when the screen was used but no result was
        // clicked since the last edit.
        if (hasBeenEngagedWith && isResultClicked.not()) {
            analyticsManager.sendEvent(Event.Search("", searchInput, areResultsFound))
        }
    }
}
