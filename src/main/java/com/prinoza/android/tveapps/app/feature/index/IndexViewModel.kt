/*
 * Base view model for index screens. It fetches a screen through the screen use case on the IO
 * dispatcher, caches the raw response, and maps its items into list sections that it exposes as
 * StateFlows for the featured carousel, the full section list, the content tabs and the filters.
 * User changes observed from init store the user and re-map the cached response, so sections
 * follow login state without a new fetch. Filter selection reruns the filter use case over the
 * items from the last response. Playback behind auth is deferred: onRequestAuth stores the item
 * and onRequestAuthSuccess emits it on openPlayer.
 */
package com.prinoza.android.tveapps.app.feature.index

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.component.card.CardData
import com.prinoza.android.tveapps.app.feature.common.model.ListSection
import com.prinoza.android.tveapps.app.feature.showindex.ShowIndexViewModel
import com.prinoza.android.tveapps.app.models.DeferredData
import com.prinoza.android.tveapps.app.models.toDeferredFailed
import com.prinoza.android.tveapps.app.models.toDeferredSuccess
import com.prinoza.android.tveapps.app.utils.extentions.createIndexGenreSelectEvent
import com.prinoza.android.tveapps.app.utils.extentions.createIndexScreenLoadEvent
import com.prinoza.android.tveapps.app.utils.extentions.toListSection
import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.common.getSafeData
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.Playlist
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.FilterItemsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Subclasses supply the use cases and providers; params defaults to an empty Params and is passed
 * unchanged to every screen fetch.
 */
abstract class IndexViewModel(
    internal val getScreenDataUseCase: GetScreenUseCase,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    private val filterUseCase: FilterItemsUseCase,
    private val analyticsManager: AnalyticsManager,
    private val dispatchers: CoroutineDispatchersHolder,
    internal val params: GetScreenUseCase.Params = GetScreenUseCase.Params(),
    private val buildProvider: BuildProvider,
    private val resProvider: ResProvider
) : ViewModel() {
    /**
     * Starts as Loading and is set to Success only when a mapped result contains a
     * FeaturedCarousel, so a later result without one leaves the previous value in place.
     */
    private val _featuredData =
        MutableStateFlow<DeferredData<ListSection.FeaturedCarousel>>(DeferredData.Loading)
    val featuredData: StateFlow<DeferredData<ListSection.FeaturedCarousel>> = _featuredData.asStateFlow()

    /**
     * Internal rather than private so code elsewhere in the module can publish section lists;
     * selectFilter also writes it from the IO dispatcher.
     */
    internal val _data = MutableStateFlow<DeferredData<List<ListSection>>>(DeferredData.Loading)
    val data: StateFlow<DeferredData<List<ListSection>>> = _data.asStateFlow()

    /**
     * Written only by getContentTabsList; when its conditions fail, the previous tab list is kept
     * rather than cleared.
     */
    private val _contentTabList = MutableStateFlow<List<ListSection>>(emptyList())

    val contentTabList: StateFlow<List<ListSection>> = _contentTabList.asStateFlow()

    /**
     * Stays false on SVOD builds, because setContentTabsVisibility writes it only on other builds.
     */
    private val _supportsContentTabs = MutableStateFlow(false)

    val supportsContentTabs: StateFlow<Boolean> = _supportsContentTabs.asStateFlow()

    /**
     * No replay or buffer is configured, so an item emitted while nothing collects openPlayer is
     * dropped.
     */
    private val _openPlayer = MutableSharedFlow<MetaInfo>()
    val openPlayer: SharedFlow<MetaInfo> = _openPlayer.asSharedFlow()
    private val _filters = MutableStateFlow<List<String>>(emptyList())
    val filters: StateFlow<List<String>> = _filters.asStateFlow()

    /**
     * Sent with analytics events; a null title is sent as an empty string.
     */
    var title: String? = null

    /**
     * Holds the last successful response so a user change can re-map it without fetching again.
     */
    private val cacheScreenResponse = MutableStateFlow<GetScreenUseCase.Result?>(null)
    /**
     * Atomic because it is written by the user observer and read inside mapping that runs on the
     * IO dispatcher.
     */
    private val loggedUser = AtomicReference<User?>(null)
    /**
     * Checked and set inside the coroutine on viewModelScope, so a loadData call made while
     * another load is in flight returns without fetching.
     */
    private var isRefreshing = false

    /**
     * Updated only inside filterItems, so it also changes when onScreenDataLoad applies a default
     * filter.
     */
    var currentFilter: String? = null
        private set

    /**
     * Raw items of the last response. selectFilter filters these rather than the already mapped
     * sections.
     */
    private var allData: List<ListItem>? = null
    private var requestedMetaInfo: MetaInfo? = null
    /**
     * Makes the base screen-load event fire at most once per view model instance.
     */
    private var trackedScreenLoadEvent = false
    /**
     * Each emission from the user flow is stored and, once a response has been cached, triggers a
     * re-map with the new user.
     */
    init {
        observeCurrentUserUseCase(Unit)
            .onEach { onMVPDAuthStateChange(it.getSafeData()) }
            .launchIn(viewModelScope)
    }

    /**
     * If no response has been cached yet, only the user is stored, and the next successful load
     * maps with it.
     */
    private fun onMVPDAuthStateChange(user: User?) {
        loggedUser.set(user)
        //Refresh the sections UI with new data according to authentication state.
        cacheScreenResponse.value?.let {
            viewModelScope.launch {
                onScreenDataLoad(it, user)
            }
        }
    }

    /**
     * Resets both flows to Loading first, so a failed reload shows Failed instead of keeping old
     * content.
     */
    fun refresh() {
        clearData()
        loadData()
    }

    private fun clearData() {
        _data.value = DeferredData.Loading
        _featuredData.value = DeferredData.Loading
    }

     /**
      * On failure, a flow that already holds Success is left unchanged, so a plain loadData
      * failure keeps stale content. Only refresh clears it to Loading first.
      */
     fun loadData() {
        viewModelScope.launch {
            if (isRefreshing) {
                return@launch
            }
            isRefreshing = true
            val response = withContext(dispatchers.io) {
                getScreenDataUseCase(params)
            }
            when (response) {
                is DataResult.Fail -> {
                    Timber.e(response.throwable)
                    if (_featuredData.value !is DeferredData.Success) {
                        _featuredData.value = response.throwable.toDeferredFailed()
                    }
                    if (_data.value !is DeferredData.Success) {
                        _data.value = response.throwable.toDeferredFailed()
                    }
                }
                is DataResult.Success -> {
                    onScreenDataLoad(response.data, loggedUser.get())
                    // Runs after onScreenDataLoad so the presence checks read the sections that
                    // were just published.
                    trackEventsWhenScreenDataSucessLoaded()
                }
            }
            isRefreshing = false
        }
    }

    /**
     * The screen-load event is limited to once per instance. The ContinueWatching and MyList
     * presence events are sent after every successful load, computed from the current sections.
     */
    private fun trackEventsWhenScreenDataSucessLoaded(){
        trackScreenLoadEvent(title ?: "", _filters.value)
        (_data.value as? DeferredData.Success<List<ListSection>>)?.data?.let { sections ->
            analyticsManager.sendEvent(
                Event.ContinueWatchingPresent(sections.any {it is ListSection.ContinueWatchingSwimlane}))
            analyticsManager.sendEvent(Event.MyListPresent(sections.any {it is Playlist && it.playlistType is PlaylistType.MyList}))
        }
    }

    /**
     * Maps all items directly when the current filter matches the response's applied filter or the
     * response has no filters. Otherwise it filters. Example: filters ["A","B"], appliedFilter
     * "A", currentFilter null. Null does not equal "A", so the items are filtered by the first
     * filter "A", which also sets currentFilter and sends a genre event. A failed filter yields an
     * empty list.
     */
    private suspend fun onScreenDataLoad(
        response: GetScreenUseCase.Result,
        user: User?
    ) {
        cacheScreenResponse.value = response
        val mappedResult = withContext(dispatchers.io) {
            allData = response.items
            if (currentFilter == response.appliedFilter || response.filters.isEmpty()) {
                mapResult(response.items, user)
            } else {
                val filter = currentFilter ?: response.filters.first()
                filterItems(response.items, filter)?.data ?: emptyList()
            }
        }
        // Tabs are derived from the same mapped result before data is published.
        getContentTabsList(mappedResult)
        setContentTabsVisibility()

        // Only the first FeaturedCarousel section is used as the featured data.
        val featuredListSection =
            mappedResult.firstOrNull { it is ListSection.FeaturedCarousel } as? ListSection.FeaturedCarousel
        if (featuredListSection != null) {
            _featuredData.value = featuredListSection.toDeferredSuccess()
        }
        _filters.value = response.filters
        // Published last, after tabs, visibility, featured data and filters have been updated.
        _data.value = mappedResult.toDeferredSuccess()
    }

    /**
     * Each StandardGrid is copied with an empty title and only the cards that are not behind the
     * wall. Tabs are published only when at least one card survives and no FeaturedCarousel
     * exists. Example: two grids, one holding only walled cards, give two tab grids, one of them
     * empty, because emptiness is checked over all cards together.
     */
    private fun getContentTabsList(
        mappedResult: List<ListSection>
    ) {
        val standardFilteredList = ArrayList<ListSection>()
        val list = mappedResult
        val standardCardData = ArrayList<CardData.StandardCardData>()
        val hasFeatureList = list.any { it is ListSection.FeaturedCarousel }
        // Collect the cards of every grid that are not behind the wall
        list.forEach { listSection ->
            if (listSection is ListSection.StandardGrid) {
                val gridCardData = listSection.list.filter { !it.metaInfo.isBehindWall }
                standardCardData.addAll(gridCardData)
                standardFilteredList.add(
                    ListSection.StandardGrid(
                        "",
                        gridCardData
                    )
                )
            }
        }

        if (!standardCardData.isEmpty() && !standardFilteredList.isEmpty() && !hasFeatureList) {
            _contentTabList.value = standardFilteredList
        }
    }

    /**
     * Only the ShowIndexViewModel subclass turns content tabs on.
     */
    private fun setContentTabsVisibility() {
        if (!buildProvider.isSVODBuild()) {
            _supportsContentTabs.value = this is ShowIndexViewModel
        }
    }

    /**
     * Picks the label for the all-content tab from the same subclass check as
     * setContentTabsVisibility.
     */
    fun getAllContentTabText(): String {
        return if (this is ShowIndexViewModel) resProvider.getString(R.string.all_shows_title) else resProvider.getString(
            R.string.all_title
        )
    }

    /**
     * Reselecting the current filter does nothing. The navigation events are sent before filtering
     * and report the previous filter, which may be null.
     */
    fun selectFilter(filter: String) {
        if (filter == currentFilter) return
        analyticsManager.sendEvent(Event.NavigationSelect(currentFilter, filter))
        analyticsManager.sendEvent(Event.NavSubtopic(filter, title ?: ""))
        viewModelScope.launch {
            withContext(dispatchers.io) {
                // If no response has loaded yet, allData is null and the selection ends without
                // touching data, although the events were already sent.
                val filterResult = filterItems(
                    allData ?: return@withContext,
                    filter
                )
                if (filterResult != null) {
                    _data.value = filterResult
                }
            }
        }
    }

    /**
     * Only one pending item is kept; a later request replaces an earlier one.
     */
    fun onRequestAuth(metaInfo: MetaInfo) {
        requestedMetaInfo = metaInfo
    }

    /**
     * The pending item is cleared only after the emit call returns.
     */
    fun onRequestAuthSuccess() {
        val listItem = requestedMetaInfo ?: return
        viewModelScope.launch {
            _openPlayer.emit(listItem)
            requestedMetaInfo = null
        }
    }

    /**
     * Sets currentFilter and sends the genre event before running the use case, so both happen
     * even when filtering yields no data and this returns null.
     */
    internal suspend fun filterItems(
        allData: List<ListItem>,
        filter: String
    ): DeferredData.Success<List<ListSection>>? {
        currentFilter = filter
        trackGenreSelectEvent(filter)
        val params = FilterItemsUseCase.Params(allData, filter)
        val filterItemsResult = filterUseCase(params)
        val filterItemsList = filterItemsResult.getSafeData()
        return filterItemsList?.let {
            mapResult(it, loggedUser.get()).toDeferredSuccess()
        }
    }


    private fun trackGenreSelectEvent(genre: String) {
        createIndexGenreSelectEvent(genre)?.let {
            analyticsManager.sendEvent(it)
        }
    }

    /**
     * Two passes are used: the first drops empty sections, the second maps what is left. Indices
     * come from the filtered list. Example: [empty BoxArtSection, StandardGrid with 3 items] gives
     * the grid index 0.
     */
    private fun mapResult(list: List<ListItem>, user: User?): List<ListSection> {
        val mappedList = mutableListOf<ListSection>()
        val filterList = list.filter { item ->
            when (item) {
                is ListItem.BoxArtSection -> {
                    item.items.isNotEmpty()
                }
                is ListItem.BoxArtGrid -> {
                    item.items.isNotEmpty()
                }
                is ListItem.StandardGrid -> {
                    item.items.isNotEmpty()
                }
                is ListItem.FeaturedList -> {
                    item.items.isNotEmpty()
                }
                is ListItem.LifetimeNetworks -> {
                    // Always kept. Its nested items are mapped recursively in the second pass, and
                    // their indices restart from 0.
                    true
                }
                is ListItem.Promo -> {
                    // A promo passes the filter when all three fields are present, but it produces
                    // no section while still taking up an index.
                    item.image.isNotEmpty() && item.webSite.isNotEmpty() && item.appPackage.isNotEmpty()
                }

                is ListItem.StandardSection -> {
                    item.items.isNotEmpty()
                }

                is ListItem.ContinueWatchingSection -> {
                    item.items.isNotEmpty()
                }
            }
        }
        filterList.forEachIndexed { index: Int, listItem: ListItem ->
            when (listItem) {
                is ListItem.BoxArtSection -> {
                    mappedList.add(listItem.toListSection(index))
                }
                is ListItem.BoxArtGrid -> {
                    mappedList.add(listItem.toListSection(index))
                }
                is ListItem.StandardGrid -> {
                    mappedList.add(
                        listItem.toListSection(
                            isLogin(),
                            index
                        )
                    )
                }
                is ListItem.FeaturedList -> {
                    mappedList.add(
                        listItem.toListSection(
                            isLogin(),
                            index,
                            user as? AdobeUser
                        )
                    )
                }
                is ListItem.LifetimeNetworks -> {
                    mappedList.addAll(mapResult(listItem.lifetime, user))
                }
                is ListItem.Promo -> {
                }
                is ListItem.StandardSection -> {
                    mappedList.add(listItem.toListSection(isLogin(), index))
                }
                is ListItem.ContinueWatchingSection -> {
                    mappedList.add(listItem.toListSection(isLogin(), index))
                }
            }
        }
        return mappedList
    }

     /**
      * True whenever the observer has stored any user; the user's type is not checked.
      */
     fun isLogin() = loggedUser.get() != null

    /**
     * Open for subclasses. In the base version the flag is set only when an event was actually
     * created, so a null event lets a later load try again.
     */
    protected open fun trackScreenLoadEvent(title: String, filters: List<String>) {
        if (trackedScreenLoadEvent) return
        createIndexScreenLoadEvent(title, filters)?.let {
            analyticsManager.sendEvent(it)
            trackedScreenLoadEvent = true
        }
    }

    /**
     * True only for a loaded carousel with at least two items; Loading, Failed and single-item
     * carousels all give false.
     */
    fun hasFeatureCarousel(): Boolean {
        val carousel = featuredData.value
        return carousel is DeferredData.Success && carousel.data.list.size > 1
    }
}
