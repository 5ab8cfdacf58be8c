/*
 * Drives a series detail screen. fetchDetailData loads the series, then onSeriesLoaded fetches the
 * selected season, the my-list flag, a recommendation playlist and a continue-watch video, and
 * stores them as one SeriesDetailScreenState in _screenState. The collector started in init
 * flattens each successful state into the row list the UI renders: a header, an episodes section,
 * then swimlanes. Season selection, filter changes and my-list toggles rewrite _screenState only
 * while it holds Success, so they do nothing until a load has succeeded. Loading and background
 * image live apart in _viewState, and one-shot dialogs and player requests go out through shared
 * flows.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.component.series.EpisodeDetailComponent
import com.prinoza.android.tveapps.app.component.series.SeriesDetailComponent
import com.prinoza.android.tveapps.app.feature.common.model.ListSection
import com.prinoza.android.tveapps.app.feature.detail.ExpandedDialogParams
import com.prinoza.android.tveapps.app.feature.seriesdetail.model.AuthFilter
import com.prinoza.android.tveapps.app.feature.seriesdetail.model.AvailabilityFilter
import com.prinoza.android.tveapps.app.feature.seriesdetail.model.SeasonFilterItem
import com.prinoza.android.tveapps.app.feature.seriesdetail.model.SeriesSection
import com.prinoza.android.tveapps.app.models.DeferredData
import com.prinoza.android.tveapps.app.utils.extentions.toListSection
import com.prinoza.android.tveapps.base.utils.extentions.getTargetScreen
import com.prinoza.android.tveapps.base.utils.extentions.isShowProvider
import com.prinoza.android.tveapps.base.utils.extentions.toSvodAnalyticType
import com.prinoza.android.tveapps.base.utils.extentions.update
import com.prinoza.android.tveapps.core.common.State
import com.prinoza.android.tveapps.core.common.getSafeData
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.getSuccessData
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.model.program.Episode
import com.prinoza.android.tveapps.core.domain.model.program.Season
import com.prinoza.android.tveapps.core.domain.model.program.Series
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInWithProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetYouMayLikePlaylistUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesContinueWatchVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesSeasonUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.ExistInMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.RemoveFromMyListUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider

import graphql.core.model.ProgramType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

import timber.log.Timber

/**
 * isDocuSeries is read only when the screen-load analytics event is built. currentUser is derived
 * from observeCurrentUserUseCase at construction, so that use case is not kept as a field.
 */
class SeriesDetailViewModel(
    private val isDocuSeries: Boolean,
    internal val getSeriesUseCase: GetSeriesUseCase,
    private val getSeriesSeasonUseCase: GetSeriesSeasonUseCase,
    private val getYouMayLikePlaylistUseCase: GetYouMayLikePlaylistUseCase,
    private val resProvider: ResProvider,
    private val addToMyListUseCase: AddToMyListUseCase,
    private val removeFromMyListUseCase: RemoveFromMyListUseCase,
    private val existInMyListUseCase: ExistInMyListUseCase,
    private val isUserSignInIntoProfileUseCase: IsUserSignInIntoProfileUseCase,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    private val analyticsManager: AnalyticsManager,
    private val buildProvider: BuildProvider,
    private val isUserSignInWithProviderUseCase: IsUserSignInWithProviderUseCase,
    internal val getSeriesContinueWatchVideoUseCase: GetSeriesContinueWatchVideoUseCase
) : ViewModel() {

    /**
     * Rows for the screen, rebuilt in full by the init collector from each Success screen state. A
     * Loading value leaves the previous rows in place.
     */
    private val _list = MutableStateFlow<List<Any>>(emptyList())
    val list = _list.asStateFlow()

    /**
     * Set to the series metaInfo title on every successful load.
     */
    private val _sourceScreenTitle = MutableStateFlow("")
    val sourceScreenTitle = _sourceScreenTitle.asStateFlow()

    /**
     * Holds the spinner flag and background image. fetchDetailData compares it with
     * defaultViewState by equality to decide whether to show the spinner.
     */
    private val _viewState = MutableStateFlow(defaultViewState)
    val viewState = _viewState.asStateFlow()

    /**
     * Single source of screen data. It stays Loading until onSeriesLoaded finishes, and every
     * later update keeps non-Success values unchanged.
     */
    internal val _screenState = MutableStateFlow<DeferredData<SeriesDetailScreenState>>(DeferredData.Loading)

    /**
     * Created with no replay, so an error emitted while nothing is collecting is not kept for a
     * later collector.
     */
    private val _showErrorDialog = MutableSharedFlow<Throwable>()
    val showErrorDialog = _showErrorDialog.asSharedFlow()

    private val _showInfoDialog = MutableSharedFlow<ExpandedDialogParams>()
    val showInfoDialog = _showInfoDialog.asSharedFlow()

    /**
     * Started eagerly so .value is current from construction on. It reads State.Unknown until the
     * first user arrives, which makes isLoggedWithProvider false and providerUrl empty in that
     * window.
     */
    private val currentUser =
        observeCurrentUserUseCase(Unit).stateIn(viewModelScope, SharingStarted.Eagerly, State.Unknown)

    private val _openPlayer = MutableSharedFlow<MetaInfo>()
    val openPlayer = _openPlayer.asSharedFlow()

    /**
     * Set only after a season fetch succeeds in selectSeason, or seeded from the first season when
     * still null. A refetch therefore reloads the season the user last picked instead of the first
     * one.
     */
    private var currentSelectedSeasonId: String? = null

    /**
     * Refreshed by checkLoginIntoProfile on each load and copied into the screen state as
     * isProfileLoggedId.
     */
    internal var isLoggedInIntoProfile: Boolean = false

    /**
     * Content waiting for sign-in. onRequestAuth stores it and onRequestAuthSuccess consumes it.
     */
    private var requestedMetaInfo: MetaInfo? = null

    /**
     * Resolved from resources on every read.
     */
    private val analyticScreenType: String
        get() = resProvider.getString(R.string.analytic_series_detail_type)

    /**
     * Empty unless the current user is an AdobeUser whose isShowProvider is true. In that case it
     * is the provider logo URL.
     */
    internal val providerUrl: String
        get() = (currentUser.value.getSafeData() as? AdobeUser)
            ?.takeIf { it.isShowProvider }
            ?.providerLogoUrl ?: ""

    /**
     * Holds the pending or running season load so a newer selection can cancel it.
     */
    private var seasonLoadingJob: Job? = null

    /**
     * Keeps the screen-load analytics to one send per ViewModel, even when fetchDetailData runs
     * again.
     */
    private var trackedScreenLoadEvent: Boolean = false

    init {
        // toList suspends and calls use cases, so the rows are built inside this collector rather
        // than when the state is written.
        _screenState
            .onEach { state ->
                if (state is DeferredData.Success){
                    _list.value = state.data.toList()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * True when the current user state yields any non-null data, not only an AdobeUser.
     */
    internal fun isLoggedWithProvider(): Boolean {
        return currentUser.value.getSafeData() != null
    }

    /**
     * Result path: on Fail it logs, clears the spinner and emits the error. On Success it awaits
     * onSeriesLoaded before clearing the spinner, so the spinner also covers the season, my-list
     * and playlist requests.
     */
    fun fetchDetailData(id: String) {
        // The spinner is only raised while the view state is still the default one. Once a
        // background image URL has been set, a refetch updates silently.
        if (_viewState.value == defaultViewState) {
            _viewState.update { it.copy(isLoading = true) }
        }
        viewModelScope.launch {
            // Only the series request is moved to Dispatchers.IO. Calls made later from
            // onSeriesLoaded run in viewModelScope's context.
            when (val result = withContext(Dispatchers.IO) { getSeriesUseCase(id) }) {
                is DataResult.Fail -> {
                    val throwable = result.throwable
                    Timber.e(throwable)
                    _viewState.update { it.copy(isLoading = false) }
                    _showErrorDialog.emit(throwable)
                }

                is DataResult.Success -> {
                    onSeriesLoaded(result.data)
                    _viewState.update { it.copy(isLoading = false) }
                }
            }
        }
    }

    /**
     * Each call cancels the previous job, which may still be in its delay. Example: tapping season
     * 2 and then season 3 within 100 ms cancels the season 2 job, and only season 3 loads, about
     * 300 ms after the second tap.
     */
    fun selectSeason(seasonId: String) {
        seasonLoadingJob?.cancel()
        seasonLoadingJob = viewModelScope.launch {
            // Debounce and cancel the following tasks if season selected again.
            delay(SEASON_SELECT_DEBOUNCE)

            // Fetch season continue watch video playlist while fetching season playlist.
            val deferred = async {
                (_screenState.value as? DeferredData.Success<SeriesDetailScreenState>)?.data?.series?.id?.let { seriesId ->
                    getSeriesContinueWatchVideoUseCase(GetSeriesContinueWatchVideoUseCase.Params(seriesId)).getSafeData()
                }
            }

            // On failure the coroutine returns before currentSelectedSeasonId or the screen state
            // change, so the previous season stays shown.
            val seasonResult = getSeriesSeasonUseCase(seasonId)
            if (seasonResult is DataResult.Fail) {
                val throwable = seasonResult.throwable
                Timber.e(throwable)
                return@launch
            } else if (seasonResult !is DataResult.Success) {
                return@launch
            }

            // Stored before awaiting the continue-watch result, so a refetch that starts meanwhile
            // already picks this season.
            currentSelectedSeasonId = seasonId

            val continueWatchVideo = deferred.await()

            // Only the season and continue-watch video are replaced. The current authFilter is
            // kept, so the new season's episodes come out filtered the same way.
            _screenState.update { screenState ->
                if (screenState is DeferredData.Success) {
                    screenState.data.setCurrentScreenState(seasonResult, continueWatchVideo)
                } else {
                    screenState
                }
            }
        }
    }

    /**
     * Changes the filter and, where needed, the selected season in one update. No network request
     * is made.
     */
    fun onFilterChange(authFilter: AuthFilter) {
        _screenState.update { screenState ->
            if (screenState is DeferredData.Success) {
                screenState.data.filterChangeState(authFilter)
            } else {
                screenState
            }
        }
    }

    /**
     * Copies the state with the new season and continue-watch video, leaving every other field,
     * including authFilter, as it was.
     */
    private fun SeriesDetailScreenState.setCurrentScreenState(
        seasonResult: DataResult.Success<Season>,
        continueWatchVideo: VideoDetails?
    ): DeferredData.Success<SeriesDetailScreenState> =
        DeferredData.Success(
            this.copy(
                selectedSeason = seasonResult.data,
                continueWatchVideo = continueWatchVideo
            )
        )

    /**
     * Keeps the selected season if it is still listed under the new filter. Otherwise it falls
     * back to the nearest lower season number, searched among the series seasons that pass the
     * new filter. With no lower season, emptySeason is used.
     */
    private fun SeriesDetailScreenState.filterChangeState(newAuthFilter: AuthFilter): DeferredData.Success<SeriesDetailScreenState> {
        // The membership test reads this.seasons, while the fallback search below reads
        // series.seasons. onSeriesLoaded sets both from the same list.
        val currentSeasonNumber = this.selectedSeason.number
        val hasCurrentSeasonInNewSeasonList = this.seasons.any {
            when (newAuthFilter) {
                AuthFilter.ALL -> {
                    it.number == currentSeasonNumber
                }

                AuthFilter.UNLOCKED -> {
                    it.number == currentSeasonNumber && it.episodesFrontWall > 0
                }
            }
        }
        return DeferredData.Success(
            this.copy(
                authFilter = newAuthFilter,
                selectedSeason = if (hasCurrentSeasonInNewSeasonList) {
                    this.selectedSeason
                } else {
                    // Example: seasons 1 to 5, season 4 selected, and UNLOCKED chosen while
                    // seasons 3 and 4 have no front-wall episodes. Season 4 is not kept, and the
                    // candidates are 1, 2 and 5. Those below 4 are 1 and 2, so season 2 is picked.
                    val seasonYearNumber = findClosestSeasonNumber(
                        currentSeasonNumber = currentSeasonNumber,
                        seasons = this.series.seasons.filter {
                            newAuthFilter == AuthFilter.ALL || it.episodesFrontWall > 0
                        }
                    )
                    // The fallback takes the series' own Season entry and does not call
                    // getSeriesSeasonUseCase. It also leaves currentSelectedSeasonId unchanged.
                    this.series.seasons.find { it.number == seasonYearNumber } ?: emptySeason
                }
            )
        )
    }

    /*Finds the greatest season number that's less than the current season.
      Returns null if there is none.*/
    internal fun findClosestSeasonNumber(currentSeasonNumber: Int, seasons: List<Season>): Int? {
        // Example: current 4 with numbers [1, 3, 5] filters to [1, 3] and gives 3. With current 1,
        // or an empty list, maxOrNull gives null.
        return seasons
            .map { it.number }
            .filter { number -> number < currentSeasonNumber }
            .maxOrNull()
    }

    /**
     * Does nothing before a successful load. The expiry text comes from the latest episode's
     * expired day count and is null when there is no latest episode.
     */
    fun onInfoClick() {
        (_screenState.value as? DeferredData.Success<SeriesDetailScreenState>)?.let { screenState ->
            with(screenState.data.series) {
                viewModelScope.launch {
                    _showInfoDialog.emit(
                        ExpandedDialogParams(
                            background = previewUrl,
                            expired = latestEpisode?.expired?.toExpireText(),
                            title = name,
                            description = description
                        )
                    )
                }
            }
        }
    }

    /**
     * The id and name come from the state captured before launching. After the call returns, the
     * event is sent and inMyList is set to true on whatever Success state is current then. The
     * header's my-list flag is read from inMyList.
     */
    fun addToMyList() {
        val seriesScreenState =
            (_screenState.value as? DeferredData.Success<SeriesDetailScreenState>)?.data
        seriesScreenState?.let { state ->
            viewModelScope.launch {
                addToMyListUseCase(
                    AddToMyListUseCase.Params(
                        contentId = state.series.id, programType = ProgramType.SERIES
                    )
                )

                analyticsManager.sendEvent(
                    Event.AddToMyList(
                        videoTitle = state.series.name,
                        sourceScreenType = analyticScreenType,
                        assetType = ContentType.SHOW.toSvodAnalyticType()
                    )
                )
                _screenState.update { screenState ->
                    if (screenState is DeferredData.Success) {
                        DeferredData.Success(screenState.data.copy(inMyList = true))
                    } else {
                        screenState
                    }
                }
            }
        }
    }

    /**
     * Mirror of addToMyList: same captured state, then the event, then inMyList set to false.
     */
    fun removeFromMyList() {
        val seriesScreenState =
            (_screenState.value as? DeferredData.Success<SeriesDetailScreenState>)?.data
        seriesScreenState?.let { state ->
            viewModelScope.launch {
                removeFromMyListUseCase(
                    RemoveFromMyListUseCase.Params(
                        contentId = state.series.id, programType = ProgramType.SERIES
                    )
                )

                analyticsManager.sendEvent(
                    Event.RemoveFromMyList(
                        videoTitle = state.series.name,
                        sourceScreenType = resProvider.getString(R.string.analytic_series_detail_type),
                        assetType = ContentType.SHOW.toSvodAnalyticType()
                    )
                )
                _screenState.update { screenState ->
                    if (screenState is DeferredData.Success) {
                        DeferredData.Success(screenState.data.copy(inMyList = false))
                    } else {
                        screenState
                    }
                }
            }
        }
    }

    /**
     * Row order is fixed: the series header, then the episodes section, then every non-empty
     * swimlane.
     */
    private suspend fun SeriesDetailScreenState.toList(): List<Any> = mutableListOf<Any>().apply {
        val detailListItem = createDetailListItem()
        add(detailListItem)
        val episodesListItem = createEpisodesListItem()
        add(episodesListItem)

        val swimLanes = createSwimlanes()
        this.addAll(swimLanes)
    }

    /**
     * Sections are appended in this order: the selected season's lists, the series curated lists,
     * then the you-may-like playlist. Any section whose list is empty is dropped, and isLogin runs
     * its use case once per section.
     */
    private suspend fun SeriesDetailScreenState.createSwimlanes(): List<Any> {
        val curatedList = mutableListOf<ListSection>()

        // Create swimlanes
        val swimlanes = selectedSeason.lists.map { it.toListSection(isLogin(), parentPosition = -1) }
            .filter { it.list.isNotEmpty() }

        curatedList.addAll(swimlanes)

        // Curated lists of the series
        val candyCuratedLists = series.curatedLists
            .map {
                    it.toListSection(isLogin(), parentPosition = -1)
            }
            .filter {
                it.list.isNotEmpty()
            }
        curatedList.addAll(candyCuratedLists)


        // Add you may like swimlane at the end
        youMayLikePlaylist?.let {
            val youMayLikeSwimlaneList = listOf(it).map {
                it.toListSection(isLogin(), parentPosition = -1)
            }.filter { it.list.isNotEmpty() }
            curatedList.addAll(youMayLikeSwimlaneList)
        }

        return curatedList
    }

    /**
     * Returns true when the provider sign-in result yields no data through getSafeData.
     */
    private suspend fun isLogin(): Boolean {
        return isUserSignInWithProviderUseCase(Unit).getSafeData() ?: true
    }

    /**
     * Returns false when the profile sign-in result yields no data through getSafeData.
     */
    suspend fun isSignedIn(): Boolean {
        return isUserSignInIntoProfileUseCase(Unit).getSafeData() ?: false
    }

    /**
     * isLocked needs all three conditions: not every episode is unlocked, no provider login, and
     * the latest episode behind the wall. isHidePlay is true when the series has zero episodes or
     * the latest episode has no video id.
     */
    private fun SeriesDetailScreenState.createDetailListItem(): SeriesSection.SeriesDetail {
        return with(this.series) {
            SeriesSection.SeriesDetail(
                series = SeriesDetailComponent.Data(
                    episode = latestEpisode,
                    title = name,
                    cta = cta,
                    info = tuneInInfo,
                    expireText = latestEpisode?.expired?.toExpireText() ?: "",
                    description = description,
                    isInMyList = this@createDetailListItem.inMyList,
                    providerUrl = this@SeriesDetailViewModel.providerUrl,
                    isLocked = !isAllEpisodesUnlocked && !this@SeriesDetailViewModel.isLoggedWithProvider() && latestEpisode?.isBehindWall == true,
                    isHidePlay = episodeCount == 0 || this@createDetailListItem.series.latestEpisode?.metaInfo?.videoId == null,
                    contentDescription = cta + ", " + name,
                    continueWatchEpisode = this@createDetailListItem.continueWatchVideo
                )
            )
        }
    }

    /**
     * Builds the filter chips, the season tabs and the episode rows from the selected season under
     * the current authFilter.
     */
    private fun SeriesDetailScreenState.createEpisodesListItem(): SeriesSection.EpisodesSwinlane {
        val series = series

        val filters = mutableListOf<AvailabilityFilter>()

        // Both chips appear only when the series has episodes on both sides of the wall, the user
        // has no provider login, and hasEpisodes is true. Otherwise the list stays empty. Example:
        // 12 episodes, 4 in front of the wall and 8 behind, give an "all 12" chip and an "unlocked
        // 4" chip.
        if (series.episodesFrontWall != 0 && series.episodesBehindWall != 0 && !isLoggedWithProvider() && series.hasEpisodes) {
            filters.add(
                AvailabilityFilter(
                    title = resProvider.getQuantityString(
                        R.plurals.episode, series.episodeCount, series.episodeCount
                    ),
                    type = AuthFilter.ALL,
                    contentDescription = resProvider.getString(
                        R.string.cd_episode_filter_all, series.episodeCount
                    ),
                    isSelected = true
                )
            )
            filters.add(
                AvailabilityFilter(
                    title = resProvider.getString(
                        R.string.unlocked, series.episodesFrontWall
                    ),
                    type = AuthFilter.UNLOCKED,
                    contentDescription = resProvider.getString(
                        R.string.cd_episode_filter_unlocked, series.episodesFrontWall
                    ),
                    isSelected = false
                )
            )
        }

        // Under UNLOCKED only items not behind the wall are kept. The same rule filters episodes
        // below.
        val previews = selectedSeason.previews.filter { previewEpisode ->
            when (authFilter) {
                AuthFilter.ALL -> true
                AuthFilter.UNLOCKED -> !previewEpisode.isBehindWall
            }
        }.map { it -> it.toView() }

        val episodes = selectedSeason.episodes.filter { episode ->
            when (authFilter) {
                AuthFilter.ALL -> true
                AuthFilter.UNLOCKED -> !episode.isBehindWall
            }

        }.map { it -> it.toView() }

        // Under UNLOCKED, seasons with no front-wall episodes get no tab, matching the fallback
        // rule in filterChangeState.
        val seasons = seasons.filter {
            when (authFilter) {
                AuthFilter.ALL -> true
                AuthFilter.UNLOCKED -> it.episodesFrontWall > 0
            }
        }.map {
            // The base count per tab is the total episode count under ALL and the front-wall count
            // under UNLOCKED.
            val episodesCount = when (authFilter) {
                AuthFilter.ALL -> it.episodeCount
                AuthFilter.UNLOCKED -> it.episodesFrontWall
            }
            // previews.size comes from the selected season and is subtracted only from that
            // season's count. Example: 10 episodes with 2 visible previews shows 8.
            val unlockedEpisodesCount =
                episodesCount - if (this.selectedSeason.id == it.id) previews.size else 0
            val display = resProvider.getString(R.string.season_n, it.number)
            // The check reads the selected season's filtered episodes for every tab. When that
            // list is empty, each subtitle uses a count of 0, though episodeCount still carries
            // unlockedEpisodesCount.
            val episodesText = when {
                episodes.isNotEmpty() -> resProvider.getQuantityString(
                    R.plurals.episode, unlockedEpisodesCount, unlockedEpisodesCount
                )

                else -> resProvider.getQuantityString(R.plurals.episode, 0, 0)
            }
            SeasonFilterItem(
                seasonId = it.id,
                seasonNumber = it.number,
                episodeCount = unlockedEpisodesCount,
                title = display,
                subTitle = episodesText,
                contentDescription = "$display, $episodesText",
                isSelected = this.selectedSeason.id == it.id
            )
        }
        // Previews come before episodes in the combined row list.
        return SeriesSection.EpisodesSwinlane(filters, seasons, previews + episodes)
    }

    /**
     * Example: 1 gives the one-day string and 3 gives the days string formatted with 3. Zero,
     * negative values and anything above 7 give an empty string.
     */
    private fun Int.toExpireText(): String {
        return when (this) {
            in 1..7 -> {
                if (this == 1) {
                    resProvider.getString(R.string.expire_in_one_day)
                } else {
                    resProvider.getString(R.string.expire_in_7_days, this)
                }
            }

            else -> ""
        }
    }

    /**
     * The steps run one after another on one coroutine. The profile check comes first so
     * isProfileLoggedId is current when the state is built.
     */
    private suspend fun onSeriesLoaded(series: Series) {
        if (currentSelectedSeasonId == null) {
            currentSelectedSeasonId = series.seasons.firstOrNull()?.id
        }

        _sourceScreenTitle.emit(series.metaInfo.title)

        checkLoginIntoProfile()

        val seasonPlaylist: Season
        val isInMyList: Boolean
        // A throw from the season or my-list step ends the load: the error is emitted and
        // _screenState keeps its previous value. fetchDetailData still clears the spinner
        // afterwards.
        try {
            // A series with no seasons leaves currentSelectedSeasonId null and falls back to
            // emptySeason, as does a null season result.
            seasonPlaylist =
                currentSelectedSeasonId?.let { getSeriesSeasonUseCase(it).getSuccessData() }
                    ?: emptySeason
            // A null my-list result makes !! throw NullPointerException, which the catch below
            // handles like any other failure.
            isInMyList = existInMyListUseCase(
                ExistInMyListUseCase.Params(
                    id = series.id, programType = ProgramType.SERIES
                )
            ).getSuccessData()!!
        } catch (e: Exception) {
            Timber.e(e)
            _showErrorDialog.emit(e)
            return
        }
        // Optional. Its null result only removes the you-may-like swimlane and does not stop the
        // load.
        val youMayLikePlaylist =
            getYouMayLikePlaylistUseCase(GetYouMayLikePlaylistUseCase.Params(ContentType.SERIES)).getSafeData()

        val continueWatchVideo =
            getSeriesContinueWatchVideoUseCase(GetSeriesContinueWatchVideoUseCase.Params(series.id)).getSafeData()

        // Analytics
        trackScreenLoadEvent(series.name)

        // Replaces the whole state, so each load resets authFilter to ALL. A playlist that is not
        // a StandardSection is stored as null.
        _screenState.update {
            DeferredData.Success(
                SeriesDetailScreenState(
                    series = series,
                    seasons = series.seasons,
                    selectedSeason = seasonPlaylist,
                    authFilter = AuthFilter.ALL,
                    inMyList = isInMyList,
                    youMayLikePlaylist = youMayLikePlaylist as? ListItem.StandardSection,
                    continueWatchVideo = continueWatchVideo,
                    isProviderLoggedIn = isLoggedWithProvider(),
                    providerUrl = providerUrl,
                    isProfileLoggedId = isLoggedInIntoProfile
                )
            )
        }
        // Set last. A non-empty preview URL makes _viewState differ from defaultViewState, so
        // later fetches skip the spinner.
        _viewState.update { it.copy(backgroundImageUrl = series.previewUrl.orEmpty()) }
    }

    /**
     * A failed check is logged and counts as not signed in.
     */
    private suspend fun checkLoginIntoProfile() {
        isLoggedInIntoProfile =
            when (val isLoggedIntoProfileResult = isUserSignInIntoProfileUseCase(Unit)) {
                is DataResult.Fail -> {
                    Timber.e(isLoggedIntoProfileResult.throwable)
                    false
                }

                is DataResult.Success -> {
                    isLoggedIntoProfileResult.data
                }
            }
    }

    /**
     * A row needs auth only when the episode is behind the wall and there is no provider login.
     * The play and info actions come from the build type.
     */
    private fun Episode.toView() = EpisodeDetailComponent.Data(
        numberInfo = episodeMetaInfo,
        name = title,
        info = info,
        description = description,
        previewUrl = previewUrl,
        progress = progress,
        isAuthRequired = !isLoggedWithProvider() && isBehindWall,
        hasPlay = hasPlay(),
        hasInfo = hasInfo(),
        infoContentDescription = infoContentDescription,
        metaInfo = metaInfo
    )

    /**
     * Overwrites any earlier pending request, so only the latest content opens after sign-in.
     */
    fun onRequestAuth(metaInfo: MetaInfo) {
        requestedMetaInfo = metaInfo
    }

    /**
     * The pending content is cleared only after emit returns, inside the launched coroutine.
     */
    fun onRequestAuthSuccess() {
        requestedMetaInfo?.let {
            viewModelScope.launch {
                _openPlayer.emit(it)
                requestedMetaInfo = null
            }
        }
    }

    /**
     * Play is offered on every build except SVOD builds.
     */
    private fun hasPlay(): Boolean {
        return !buildProvider.isSVODBuild()
    }

    /**
     * Always the opposite of hasPlay.
     */
    private fun hasInfo(): Boolean {
        return buildProvider.isSVODBuild()
    }

    /**
     * Sends two events, one for opening the screen and one for the series load, and only on the
     * first successful load.
     */
    private fun trackScreenLoadEvent(title: String) {
        if (trackedScreenLoadEvent) return
        val screenName =
            with(resProvider) { MetaInfo.EMPTY.copy(contentType = ContentType.SERIES).getTargetScreen() }
        analyticsManager.sendEvent(Event.OpenScreen(screenName, title))
        analyticsManager.sendEvent(Event.SeriesDetailScreenLoad(title, isDocuSeries))
        trackedScreenLoadEvent = true
    }

    companion object {
        /**
         * Debounce delay for selectSeason, in milliseconds.
         */
        private const val SEASON_SELECT_DEBOUNCE = 300L

        /**
         * Serves as the initial view state and as the equality reference that decides whether
         * fetchDetailData shows the spinner.
         */
        private val defaultViewState = SeriesViewState(
            isLoading = false, backgroundImageUrl = "", qaMetadata = ""
        )

        /**
         * Placeholder with no episodes, lists or previews. With number -1, findClosestSeasonNumber
         * finds only seasons numbered below -1 while it stays selected.
         */
        private val emptySeason = Season(
            id = "",
            number = -1,
            episodeCount = 0,
            episodesBehindWall = 0,
            episodesFrontWall = 0,
            episodes = emptyList(),
            lists = emptyList(),
            previews = emptyList(),
            hasCuratedLists = false
        )
    }
}
