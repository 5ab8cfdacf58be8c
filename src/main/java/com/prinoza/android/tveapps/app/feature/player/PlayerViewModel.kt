/*
 * Runs playback for one player screen. It loads video details, gets a CDN decision and builds the
 * stream URL, either directly or after fetching ad bids, then publishes that URL through state. As
 * the view reports progress, it sends analytics, saves bookmarks remotely and moves on to the next
 * video. Control starts in init, which reads the ads, voice and caption settings before load; load
 * feeds startVideoPlayChain, which ends in setUrl or loadAdsParams. The view reports back through
 * setProgress, setAdsState, setPlayerDuration and setStreamId, and the per-video flags and
 * chapterSentEvents set are shared by the analytics paths. playUpNext clears that per-video state
 * with resetVariablesForNewVideo before restarting the chain for the next video id.
 */
package com.prinoza.android.tveapps.app.feature.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.AnalyticsMetadata
import com.prinoza.android.tveapps.analytics.data.ContinuousPlaySource
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.base.utils.extentions.toAnalyticsMetadata
import com.prinoza.android.tveapps.core.common.SingleEvent
import com.prinoza.android.tveapps.core.common.safeData
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.domain.mapper.DEFAULT_START_CREDITS_DURATION
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.safeData
import com.prinoza.android.tveapps.core.domain.model.successData
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.model.player.isLiveTv
import com.prinoza.android.tveapps.core.domain.model.voicecommand.VoiceCommand
import com.prinoza.android.tveapps.core.domain.usecase.appstate.IncrementVideoSessionCountUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.IsSignInPromptDisplayedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.SetIsProfileSignInPromptDisplayedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.ShouldSendThreeVideoViewUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInWithProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.RefreshEntitlementsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.BuildFinalPlayerUrlUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.ConcurrencyMonitor
import com.prinoza.android.tveapps.core.domain.usecase.player.GetAdsBidsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetCDNDecisionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetUpNextVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.IsAdsEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.IsCcEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.SetIsCcEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateRemoteVideoProgressUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol.GetIsVoiceControlEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.IsPlaylistIsMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.voicecommand.ObserveVoiceCommandsUseCase
import com.prinoza.android.tveapps.core.remote.player.cdn.CdnResponse
import com.prinoza.android.tveapps.core.troubleshooting.BreadCrumbsType
import com.prinoza.android.tveapps.core.troubleshooting.TroubleshootParams
import com.prinoza.android.tveapps.core.troubleshooting.TroubleshootingLogManager
import com.prinoza.android.tveapps.core.utils.PulseHelper
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.utils.extentions.toMillis
import com.prinoza.android.tveapps.utils.extentions.toSecond
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.Second
import com.prinoza.android.tveapps.utils.model.second
import com.prinoza.android.tveapps.utils.model.until

import graphql.core.model.VideoType

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import videoplayer.model.AdsState

/**
 * Params describes the first video to play; videoId, slug and startFromBeginning start from it but
 * change when the next video plays. Every coroutine here runs in viewModelScope except the
 * entitlements refresh, which uses appScope so it can outlive the screen.
 */
@Suppress("TooManyFunctions", "LongParameterList", "CognitiveComplexMethod")
class PlayerViewModel(
        private val params: Params,
        private val getVideoDetailsUseCase: GetVideoDetailsUseCase,
        private val getAdsBidsUseCase: GetAdsBidsUseCase,
        internal val buildFinalUrlUseCase: BuildFinalPlayerUrlUseCase,
        private val getConfigUseCase: GetConfigUseCase,
        private val updateRemoteVideoProgressUseCase: UpdateRemoteVideoProgressUseCase,
        private val getUpNextVideoUseCase: GetUpNextVideoUseCase,
        private val concurrencyMonitor: ConcurrencyMonitor,
        private val appScope: CoroutineScope,
        private val analyticsManager: AnalyticsManager,
        private val isAdsEnabledUseCase: IsAdsEnabledUseCase,
        private val isCcEnabledUseCase: IsCcEnabledUseCase,
        private val setIsCcEnabledUseCase: SetIsCcEnabledUseCase,
        internal val refreshEntitlementsUseCase: RefreshEntitlementsUseCase,
        private val shouldSendThreeVideoViewUseCase: ShouldSendThreeVideoViewUseCase,
        private val incrementVideoSessionCountUseCase: IncrementVideoSessionCountUseCase,
        private val isSignInPromptDisplayedUseCase: IsSignInPromptDisplayedUseCase,
        private val setIsSignInPromptDisplayedUseCase: SetIsProfileSignInPromptDisplayedUseCase,
        private val isMyListPlaylistNameUseCase: IsPlaylistIsMyListUseCase,
        private val getIsVoiceControlEnabledUseCase: GetIsVoiceControlEnabledUseCase,
        private val isUserSignInWithProviderUseCase: IsUserSignInWithProviderUseCase,
        private val devOptionsRepository: DevOptionsRepository,
        private val getCDNDecisionUseCase: GetCDNDecisionUseCase,
        private val troubleshootingManager: TroubleshootingLogManager,
        private val observeCurrentUserUseCase: ObserveCurrentUserUseCase,
        private val platformProvider: PlatformProvider,
        private val buildProvider: BuildProvider,
        observeVoiceCommandsUseCase: ObserveVoiceCommandsUseCase,
) : ViewModel() {

    // Makes sure VideoEngagement goes out at most once per video; resetVariablesForNewVideo clears
    // it.
    private var videoEngagementEventSent: Boolean = false
    // Starts as params.videoId and is replaced by the next video's id in playUpNext; load,
    // isLiveTv and the remote-save check all read this current value.
    private var videoId: String = params.videoId
    private var slug: String = params.slug
    // Becomes false for every next video, so only the first video can force playback from zero.
    private var startFromBeginning: Boolean = params.startFromBeginning
    private var isAdsEnabled: Boolean = false
    // Set by watchCredits so the up-next overlay stays hidden for the rest of the current video.
    private var watchCreditsForCurrentVideo: Boolean = false
    // Guards the one-time VideoStarted or VideoResumed event in setProgress.
    private var videoStartEventSent: Boolean = false
    // Filled by startVideoPlayChain from the CDN decision; both setUrl and loadAdsParams fail with
    // "CDN Response is null" while it is unset.
    private var cdnResponse: CdnResponse? = null

    // Stays null until getInitParams has read the settings, so collectors of init wait for real
    // values.
    private val _init: MutableStateFlow<InitParams?> = MutableStateFlow(null)
    val init: Flow<InitParams> = _init.asStateFlow().filterNotNull()

    private val _state: MutableStateFlow<State> = MutableStateFlow(State.Loading)
    val state: StateFlow<State> = _state

    private val _progress: MutableStateFlow<Second?> = MutableStateFlow(null)
    val progress: StateFlow<Second?> = _progress.asStateFlow()

    private val _remainingTime = MutableStateFlow<Second?>(null)
    val remainingTime = _remainingTime.filterNotNull()

    private val _videoDetails = MutableStateFlow<VideoDetails?>(null)
    val videoDetails = _videoDetails.asStateFlow()

    private val _isCcEnabled = MutableStateFlow(false)
    val isCcEnabled = _isCcEnabled.asStateFlow()

    // A shared flow with no replay or buffer, so an error emitted while nothing collects is
    // dropped.
    internal val _error = MutableSharedFlow<Throwable>()
    val error: SharedFlow<Throwable> = _error

    private val _goBack = MutableSharedFlow<Unit>()
    val goBack = _goBack.asSharedFlow()

    private val _upNextState = MutableStateFlow<UpNextState?>(null)
    val upNextState = _upNextState.asStateFlow()

    private val _adsState = MutableStateFlow<AdsState?>(null)
    // Stream id reported by the player through setStreamId and copied into several analytics
    // payloads.
    private val _streamId = MutableStateFlow("")

    private val _isFirebaseLoggingEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isFirebaseLoggingEnabled: StateFlow<Boolean> = _isFirebaseLoggingEnabled.asStateFlow()

    // The user may control playback only while no up-next overlay shows and either no ad state
    // exists or the last one was AdBreakEnd; for example, an AdProgress state makes this false.
    val canControlVideo: Flow<Boolean> = combine(_upNextState, _adsState) { upNextState, adsState ->
        upNextState == null && (adsState == null || adsState is AdsState.AdBreakEnd)
    }
    // Passes on only voice commands that no other handler has consumed yet.
    val voiceCommands: Flow<SingleEvent<VoiceCommand>> =
            observeVoiceCommandsUseCase(Unit).filterNotNull().filter { !it.hasBeenHandled }

    private var continuousPlaySource: ContinuousPlaySource = ContinuousPlaySource.NONE

    // The settings the view needs before it builds the player: whether ads and voice commands are
    // on.
    data class InitParams(val enableAds: Boolean, val enableVoiceCommands: Boolean)

    data class Params(
            val videoId: String,
            val width: Int,
            val height: Int,
            val startFromBeginning: Boolean,
            val viewedFrom: String,
            val playListName: String,
            val logo: String,
            val slug: String,
    )

    // Loading while work is in progress, Play once a final URL is ready, and RequestAdsPlay when
    // ads are enabled and the view must request ad playback with the bid parameters.
    sealed class State {
        object Loading : State()
        data class Play(val url: String, val bookmarkTime: Millisecond) : State()
        data class RequestAdsPlay(
                val videoId: String,
                val contentSourceId: String,
                val adTagsParams: Map<String, String>
        ) : State()
    }

    private val _upNextVideoDetails = MutableStateFlow<VideoDetails?>(null)
    val upNextVideoDetails = _upNextVideoDetails.asStateFlow()

    // Second at which playback starts, also passed to State.Play in milliseconds; a successful
    // remote save for the current video moves it forward.
    private var savedBookmarkTime: Second = Second.zero
    // True when playback starts past zero; only the first chapter event and the session start
    // carry it.
    private var isVideoResume: Boolean = false
    // Set by startVideoPlayChain; while true, getCurrentBookmarkTime ignores the stored progress
    // and returns zero.
    private var isPlayNext: Boolean = false

    // Positions of chapters whose ChapterStarted has been sent; the last chapter's position plus
    // one is stored as a marker once its ChapterCompleted goes out.
    private var chapterSentEvents = mutableSetOf<Int>()
    // Set from outside; when true, progress-based chapter starts stop after the first chapter
    // event, leaving ad break ends to start chapters.
    var hasCuePoints: Boolean = false
    // While true, chapterChecking ignores progress so that seeking does not fire chapter events.
    var isScrubing: Boolean = false

    // Job of the latest remote progress save
    private var progressSaveJob: Job? = null

    // Held so that a second call to startPeriodicLiveVideoUpdates cancels the earlier polling
    // loop.
    private var liveVideoUpdateJob: Job? = null

    // Only positive durations are kept; setPlayerDuration maps zero or negative values to null.
    private var playerDuration: Millisecond? = null

    val pulseHelper = PulseHelper()

    // getInitParams starts a coroutine that ends in load, so the CDN and video requests begin only
    // after the ads and CC settings are known.
    init {
        getInitParams()

        // A concurrency error is passed to the view and playback drops back to Loading.
        concurrencyMonitor
                .errors
                .filterNotNull()
                .onEach { error ->
                    Timber.e(error, "CM error")

                    _error.emit(error)
                    _state.value = State.Loading
                }
                .launchIn(viewModelScope)

        trackVideoSessionStarted()
        refreshEntitlements()

        _progress
                .onEach { progress ->
                    if (progress != null) {
                        chapterChecking(progress)
                    }
                }
                .launchIn(viewModelScope)

        _adsState.onEach { state -> onAdStateChanged(state) }.launchIn(viewModelScope)

        // If no stored sign-in prompt flag exists yet, the flag is written as false.
        viewModelScope.launch {
            val result = isSignInPromptDisplayedUseCase(Unit)
            if (result.safeData == null) {
                setIsSignInPromptDisplayedUseCase(false)
            }
        }

        devOptionsRepository.isFirebaseLoggingEnabled().onEach {
            _isFirebaseLoggingEnabled.tryEmit(it)
        }.launchIn(viewModelScope)

        // pulseHelper calls back with a progress to persist, and the save targets whatever video
        // is current when the callback runs.
        pulseHelper.setSaveProgress { progress ->
            videoDetails.value?.let { video ->
                saveProgressFromSeek(video, progress)
            }
        }

        progress.filterNotNull().onEach { progress ->
            videoEngagementCheck(progress)
        }.launchIn(viewModelScope)
    }

    // Sends VideoEngagement once, when progress reaches 120 seconds past the start point; for
    // example, with a bookmark at 300 s the event fires at 420 s or later.
    private fun videoEngagementCheck(currentProgress: Second) {
        if (!videoEngagementEventSent) {
            if (currentProgress >= getCurrentBookmarkTime() + USER_ENGAGEMENT) {
                videoEngagementEventSent = true
                analyticsManager.sendEvent(Event.VideoEngagement(videoDetails.value.toAnalyticsMetadata(_streamId.value)))
            }
        }
    }

    // Turns each ad state from the player into analytics events; an ad break end also opens the
    // chapter that follows it.
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    private fun onAdStateChanged(state: AdsState?) {
        when (state) {
            is AdsState.AdBreakStart -> {
                // A break that is not a pre-roll interrupts a chapter, so that chapter is closed
                // first.
                if (!state.isPreRoll) {
                    analyticsManager.sendEvent(Event.ChapterCompleted(currentVideoDetails.toAnalyticsMetadata()))
                }

                analyticsManager.sendEvent(
                    Event.AdPodStarted(
                        params = AnalyticsMetadata(
                            isPreRoll = state.isPreRoll,
                            adId = state.adId,
                            adCreativeId = state.adCreativeId,
                            adBreakId = state.adBreakId,
                            adBreakName = state.adBreakName,
                            adLength = state.duration,
                            adPodPosition = state.adPodPosition,
                            // The last reported progress: where the break stands in the video.
                            adBreakStartTime = progress.value?.toMillis()
                        )
                    )
                )

                troubleshootingManager.logParams(
                    TroubleshootParams.AdStart(
                        adBreakName = state.adBreakName,
                        adPodPosition = state.adPodPosition
                    )
                )
            }

            is AdsState.AdBreakEnd -> {
                analyticsManager.sendEvent(
                    Event.AdPodEnded(
                        params = AnalyticsMetadata(
                            isPreRoll = state.isPreRoll,
                            adId = state.adId,
                            adCreativeId = state.adCreativeId,
                            adBreakId = state.adBreakId,
                            adBreakName = state.adBreakName,
                            adLength = state.duration,
                            adPodPosition = state.adPodPosition
                        )
                    )
                )

                // The pod position serves as the chapter number, with 0 when absent, and the set
                // check keeps each chapter from starting twice.
                val chapterPosition = state.adPodPosition ?: 0
                if (chapterSentEvents.contains(chapterPosition)) return

                chapterSentEvents.add(chapterPosition)
                analyticsManager.sendEvent(
                    Event.ChapterStarted(
                        params = currentVideoDetails.toAnalyticsMetadata().apply {
                        // Only the first chapter event of the video reports whether playback
                        // resumed.
                        if (chapterSentEvents.size == 1) isVideoResume = this@PlayerViewModel.isVideoResume
                        viewedFrom = params.viewedFrom
                        chapterName = getChapterPosition(chapterPosition)
                        this.chapterPosition = chapterPosition
                        this.chapterStartTime = progress.value
                        this.continuousPlaySource = this@PlayerViewModel.continuousPlaySource
                        isWatchAgain = startFromBeginning
                        streamId = _streamId.value
                        }
                    )
                )
            }

            AdsState.AdComplete -> analyticsManager.sendEvent(Event.AdComplete())

            is AdsState.AdStarted -> {
            analyticsManager.sendEvent(
                    Event.AdStarted(params = AnalyticsMetadata(
                        adLength = state.length.toMillis(),
                        adName = state.name,
                        adPosition = state.position.toInt(),
                        adId = state.adId,
                        adCreativeId = state.adCreativeId,
                    )))
            }

            is AdsState.AdProgress -> analyticsManager.updateAdProgress(state.position.value)

            else -> Unit
        }
    }

    // Sends chapter events as progress crosses chapter bounds; live TV and videos without chapters
    // are skipped.
    private fun chapterChecking(progress: Second) {
        if (isScrubing) return

        val video = currentVideoDetails ?: return
        if (video.isLiveTv()) return

        // Chapter tracking
        with(video.chapters?.takeIf { it.isNotEmpty() }) {
            // The last chapter's completion is stored under position + 1 so it is not confused
            // with any chapter start; for a last chapter at position 4 ending at 1800 s, progress
            // 1800 sends ChapterCompleted once and stores 5.
            this?.let {
                // Last chapter finished
                it.last().let { chapter ->
                    if (progress >= chapter.endTime &&
                        !chapterSentEvents.contains(chapter.position + 1)
                    ) {
                        chapterSentEvents.add(chapter.position + 1)
                        analyticsManager.sendEvent(Event.ChapterCompleted(currentVideoDetails.toAnalyticsMetadata()))
                    }
                }

                // Regular chapter progression
                if (hasCuePoints && chapterSentEvents.isNotEmpty()) return
                // Finds the first chapter whose startTime-until-endTime range holds the current
                // second; with chapters 1 at 0–600 and 2 at 600–1200, progress 650 selects chapter
                // 2.
                val current = it.firstOrNull { chapter -> progress.value in chapter.startTime until chapter.endTime }
                if (current != null && !chapterSentEvents.contains(current.position)) {
                    // Close the previous chapter before starting this one
                    if (current.position > 1 && chapterSentEvents.isNotEmpty()) {
                        analyticsManager.sendEvent(Event.ChapterCompleted(currentVideoDetails.toAnalyticsMetadata()))
                    }
                    chapterSentEvents.add(current.position)

                    analyticsManager.sendEvent(
                        Event.ChapterStarted(
                            params = video.toAnalyticsMetadata().apply {
                                if (chapterSentEvents.size == 1) isVideoResume = this@PlayerViewModel.isVideoResume
                                viewedFrom = params.viewedFrom
                                chapterName = getChapterPosition(current.position)
                                chapterPosition = current.position
                                this.chapterStartTime = current.startTime
                                this.continuousPlaySource = this@PlayerViewModel.continuousPlaySource
                                this.isWatchAgain = startFromBeginning
                                streamId = _streamId.value
                            }
                        )
                    )
                }
            }
        }
    }

    // Clears the current state and repeats the full load for the current videoId.
    fun retry() {
        _state.value = State.Loading
        load()
    }

    @Suppress("TooGenericExceptionCaught")
    fun setUrl(url: String?, withAds: Boolean = true) {
        viewModelScope.launch {
            videoDetails.value?.let { videoDetails ->
                val resultUrl = cdnResponse?.let { cdnResponse ->
                    withContext(Dispatchers.IO) {
                        // Building the URL runs on the IO dispatcher; a missing CDN decision
                        // becomes a Fail with no call to the use case.
                        buildFinalUrlUseCase(
                            BuildFinalPlayerUrlUseCase.Params(
                                video = videoDetails,
                                url = url ?: videoDetails.publicUrl ?: "",
                                withAds = url != null && withAds,
                                cdnResponse = cdnResponse
                            )
                        )
                    }
                } ?: DataResult.Fail(IllegalArgumentException("CDN Response is null"))

                when(resultUrl) {
                    is DataResult.Success -> {
                        // Concurrency tracking starts before Play is published, so the monitor
                        // knows about the session when playback begins.
                        concurrencyMonitor.startVideo(videoDetails.isBehindWall)

                        _state.value = State.Play(resultUrl.data, savedBookmarkTime.toMillis())
                    }
                    is DataResult.Fail -> {
                        _error.emit(resultUrl.throwable)
                        Timber.e(resultUrl.throwable, "build final url error")

                    }
                }
            }
        }
    }

    // Logs the player start with the signed-in provider name, or an empty name when the current
    // user is not an AdobeUser.
    internal fun troubleshootInitPlayer(video: VideoDetails, requestUrl: String) {
        viewModelScope.launch {
            val user = (observeCurrentUserUseCase.invoke(Unit).firstOrNull()?.safeData) as? AdobeUser
            troubleshootingManager.logParams(
                TroubleshootParams.InitPlayer(
                    video = video,
                    viewFrom = params.viewedFrom,
                    providerId = user?.providerName.orEmpty(),
                    url = requestUrl
                )
            )
        }
    }

    // Called by the view with the playhead time. Live TV only updates the day-based analytics
    // progress and sends VideoStarted once. On-demand video updates progress, remaining time and
    // the up-next state.
    fun setProgress(time: Millisecond) {
        if (isLiveTv()) {
            updateLiveTVAnalyticProgress()
            if (!videoStartEventSent) {
                videoStartEventSent = true
                analyticsManager.sendEvent(Event.VideoStarted(currentVideoDetails.toAnalyticsMetadata(_streamId.value)))
            }
            return
        }
        val progress: Second = time.toSecond()
        val totalDuration: Second = (playerDuration ?: Millisecond.zero).toSecond()

        // The first positive progress decides the start event: below
        // DEFAULT_START_CREDITS_DURATION it counts as a fresh start, otherwise as a resume.
        if (progress > Second.zero && !videoStartEventSent) {
            videoStartEventSent = true

            if (progress < DEFAULT_START_CREDITS_DURATION) {
                analyticsManager.sendEvent(Event.VideoStarted(currentVideoDetails.toAnalyticsMetadata(_streamId.value)))
            } else {
                analyticsManager.sendEvent(Event.VideoResumed(currentVideoDetails.toAnalyticsMetadata()))
            }
        }

        analyticsManager.updateProgress(progress.value)
        _progress.value = progress
        // Remaining time never goes below zero; with a duration of 1,800,000 ms and progress 1790
        // s, it is 10 s.
        val remindTime = (totalDuration - progress).coerceAtLeast(Second.zero)
        _remainingTime.value = remindTime

        Timber.d(
                "Total duration: $totalDuration, " +
                        "Watched time seconds: $progress, " +
                        "Remind time: $remindTime",
        )

        // Called on every progress tick, so the overlay and the end-of-video move are re-evaluated
        // each time.
        invalidateUpNextState(progress, remindTime)
    }

    val currentVideoDetails: VideoDetails?
        get() = _videoDetails.value

    // Counts as signed in only when the use case succeeds with true.
    private suspend fun isUserLogin() = isUserSignInWithProviderUseCase(Unit).safeData == true

    fun toggleCc() {
        viewModelScope.launch {
            // The local flag flips first so the UI updates before the setting is stored.
            _isCcEnabled.value = !_isCcEnabled.value
            setIsCcEnabledUseCase(_isCcEnabled.value)
        }
    }

    // Ends the current video and switches to the next one. The default false counts as autoplay,
    // which is how invalidateUpNextState calls it; true means a user click and null means no
    // source.
    fun playUpNext(fromUserAction: Boolean? = false) {
        videoCompleted()

        continuousPlaySource = when (fromUserAction) {
            true -> {
                ContinuousPlaySource.USERCLICK
            }

            false -> {
                ContinuousPlaySource.AUTOPLAY
            }

            null -> {
                ContinuousPlaySource.NONE
            }
        }

        viewModelScope.launch {
            // A next video behind the wall needs a signed-in user; otherwise the screen closes.
            if (upNextVideoDetails.value?.isBehindWall == true && !isUserLogin()) return@launch goBack()

            val nextId = upNextVideoDetails.value?.id
            if (upNextVideoDetails.value == null || nextId == null) return@launch goBack()

            videoId = nextId
            // The per-video state must be cleared before the chain starts, because the chain reads
            // the bookmark and the flags it resets.
            resetVariablesForNewVideo()
            startVideoPlayChain(video = upNextVideoDetails.value, playNext = true)
        }
    }

    // Hides the overlay and keeps it hidden until the video ends, since invalidateUpNextState
    // checks the flag.
    fun watchCredits() {
        watchCreditsForCurrentVideo = true
        _upNextState.value = null
    }

    fun setAdsState(adsState: AdsState?) {
        _adsState.value = adsState
    }

    fun setStreamId(streamId: String) {
        _streamId.value = streamId
    }

    // Live TV is recognised by the current videoId matching the live content type, not by the
    // loaded details.
    fun isLiveTv() = videoId == VideoContentType.LIVE.type

    // Restarts concurrency tracking only while a stream is actually playing.
    fun startConcurrency() {
        viewModelScope.launch {
            if (_state.value is State.Play) {
                _videoDetails.value?.let {
                    concurrencyMonitor.startVideo(it.isBehindWall)
                }
            }
        }
    }

    fun stopConcurrency() {
        concurrencyMonitor.exitVideo()
    }

    fun setError(t: Throwable) {
        viewModelScope.launch {
            _error.emit(t)
        }
    }

    fun setPlayerDuration(duration: Millisecond?) {
        playerDuration = duration?.takeIf { it > Millisecond.zero }
    }

    // Releases the concurrency session and the pulse helper before the ViewModel is destroyed.
    override fun onCleared() {
        concurrencyMonitor.exitVideo()
        pulseHelper.dispose()
        super.onCleared()
    }

    // Reports live progress as seconds into the current UTC day, because live streams have no
    // fixed timeline; at 01:01:01 UTC it reports 3661.
    private fun updateLiveTVAnalyticProgress() {
        val currentTimeOfDayMillis = System.currentTimeMillis()
        // Epoch seconds modulo 86,400 leaves only the time within the day.
        val currentDayMillis = TimeUnit.MILLISECONDS.toSeconds(currentTimeOfDayMillis) % (24 * 60 * 60)
        analyticsManager.updateProgress(currentDayMillis.second.value)
    }

    private fun getChapterPosition(chapterPosition: Int): String {
        // Long-form chapters get two-digit names such as "03"; every other video uses the
        // short-form label.
        return if (currentVideoDetails?.isLongForm == true){
            String.format("%02d", chapterPosition)
        }else{
            CHAPTER_SHORTFORM
        }
    }

    // Missing settings fall back to ads off, voice control on and captions off.
    @Suppress("TooGenericExceptionCaught")
    private fun getInitParams() {
        viewModelScope.launch {
            isAdsEnabled = isAdsEnabledUseCase(Unit).safeData ?: false
            val isVoiceControlEnabled = getIsVoiceControlEnabledUseCase.invoke(Unit).safeData ?: true
            _isCcEnabled.value = isCcEnabledUseCase(Unit).safeData ?: false

            // Publishing InitParams before load lets the view set up ads and voice before any URL
            // arrives.
            _init.value = InitParams(enableAds = isAdsEnabled, enableVoiceCommands = isVoiceControlEnabled)

            load()
        }
    }

    private fun load() {
        // Each load starts a fresh set of player breadcrumbs.
        troubleshootingManager.clearBreadCrumbs(type = BreadCrumbsType.Player)

        viewModelScope.launch {
            // A successful fetch passes the details into startVideoPlayChain; a failure reaches
            // the view as an error and leaves the state unchanged.
            getVideoDetailsUseCase(GetVideoDetailsUseCase.Params(videoId)).apply {
                when (this) {
                    is DataResult.Success -> {
                        startVideoPlayChain(data)

                    }

                    is DataResult.Fail -> {
                        _error.emit(throwable)
                        Timber.e(throwable, "getVideoDetails error")
                    }

                }
            }
        }
    }

    // Sends VideoCompleted and logs the end of the current video; playUpNext and goBack both call
    // it before moving on.
    private fun videoCompleted() {
        analyticsManager.sendEvent(Event.VideoCompleted(currentVideoDetails.toAnalyticsMetadata()))
        troubleshootingManager.logParams(TroubleshootParams.VideoEnd(currentVideoDetails?.id))
    }

    @Suppress("CognitiveComplexMethod")
    private suspend fun startVideoPlayChain(video: VideoDetails?, playNext: Boolean = false) {
        _videoDetails.value = video?.copy(
            logo = params.logo,
            playListName = params.playListName,
            isPlayListMyList = isMyListPlaylistNameUseCase(params.playListName).successData
        )
        // pulseHelper needs the raw details so that its save callback can report progress for this
        // video.
        video?.let {
            pulseHelper.setVideoDetail(it)
        }

        getCDNDecisionUseCase.invoke(Unit).let {
            troubleshootingManager.logParams(TroubleshootParams.InitNS1)
            when(it) {
                is DataResult.Success -> {
                    cdnResponse = it.data
                    troubleshootSuccessNS1(it.data)
                }
                is DataResult.Fail -> {
                    Timber.e(it.throwable, "failed to get CDN decision")
                    _error.emit(IllegalStateException("failed to get CDN decision"))

                }
            }
        }

        // The chain stops when no CDN decision is held. resetVariablesForNewVideo clears it before
        // each next video, so a failed decision for that video ends the chain here.
        if (cdnResponse == null) {
            return
        }

        val video = video ?: run {
            Timber.e("video is null")
            _error.emit(IllegalStateException("video is null"))
            return
        }

        if (video.isLiveTv()) {
            setUrl(video.publicUrl.orEmpty())
            startPeriodicLiveVideoUpdates()
            // This coroutine waits two minutes and then sends VideoEngagement for live TV without
            // looking at progress.
            delay(USER_ENGAGEMENT_MILLIS)
            analyticsManager.sendEvent(Event.VideoEngagement(video.toAnalyticsMetadata(_streamId.value)))
            return
        }

        isPlayNext = playNext
        // The bookmark is read only after _videoDetails has been set, because
        // getCurrentBookmarkTime reads the stored progress from it; a next video always starts at
        // zero.
        savedBookmarkTime = if (playNext) Second.zero else getCurrentBookmarkTime()
        isVideoResume = savedBookmarkTime > Second.zero
        // Runs in its own coroutine, so the next video may still be loading when playback starts.
        loadUpNextVideo()

        if (!isAdsEnabled) {
            Timber.tag("\uD83D\uDEE0DevOptions\uD83D\uDEE0").d("Start to play video without ads.")
            setUrl(video.publicUrl.orEmpty(), false)
        } else {
            loadAdsParams(video)
        }
    }

    // Runs apart from the chain, and logs the CDN decision with the audio-description support, ads
    // flag and configured switch key.
    private fun troubleshootSuccessNS1(data: CdnResponse) = viewModelScope.launch {
            val configResult = getConfigUseCase(Unit).safeData

        troubleshootingManager.logParams(
                TroubleshootParams.SuccessNS1(
                        ns1Response = data,
                        hasAudioVersion = currentVideoDetails?.supportAudioDescription == true,
                        adsEnableByAccount = isAdsEnabled,
                        switchKey = configResult?.vendor?.cdnDecision?.switchKey.orEmpty()
                )
        )
    }

    // Fetches ad bids and publishes RequestAdsPlay. A failed config or a missing content source id
    // returns without an error, so the state stays Loading.
    private suspend fun loadAdsParams(videoDetails: VideoDetails) {
        val config = (getConfigUseCase(Unit) as? DataResult.Success)?.data ?: return

        // The config's content source id goes into RequestAdsPlay, while the bid request gets the
        // platform id from generateAppId as its campaign id.
        val campaignId = config.vendor?.dfp?.contentSourceID ?: return
        val data = cdnResponse?.let { decision ->
            getAdsBidsUseCase(
                    GetAdsBidsUseCase.Params(
                            videoId = videoDetails.id,
                            width = params.width,
                            height = params.height,
                            videoDetails = videoDetails,
                            cdnResponse = decision,
                            campaignId = generateAppId()
                    )
            )
        } ?: DataResult.Fail(
                IllegalArgumentException("CDN Response is null")
        )

        when (data) {
            is DataResult.Success -> {
                _state.value = State.RequestAdsPlay(
                        videoDetails.id,
                        campaignId,
                        data.data
                )
            }

            is DataResult.Fail -> {
                _error.emit(data.throwable)
                Timber.e(data.throwable, "error fetching ads bids")
            }
        }
    }

    // Fire TV gets a fixed identifier for each brand and throws for FYI through error(); every
    // other platform gets one package-style identifier.
    private fun generateAppId(): String {
        return when (platformProvider.platform) {
            Platform.FIRE_TV ->
                when (buildProvider.brand) {
                    Brand.AETV -> "B00E5NGYVM"
                    Brand.LIFETIME -> "B00E5NH6YG"
                    Brand.HISTORY -> "B00E5NH46Q"
                    Brand.CRIMECENTRAL -> "B0B26T9JK8"
                    Brand.LMC -> "B0B26PTSTY"
                    Brand.HISTORYVAULT -> "B084HKTD3S"
                    Brand.FYI -> error("FYI FireTV isn't supported yet")
                }
            else -> "com.prinoza.history.watch.androidtv"
        }
    }

    // Entry point for saving a seek position in whole seconds; the save itself happens through the
    // pulse helper's callback.
    fun saveProgressFromSeek(progressInSeconds: Long) {
        pulseHelper.saveCurrentProgress(progressInSeconds.second)
    }

    /**
     * Saves the progress remotely, replacing any save still in flight
     */
    private fun saveProgressFromSeek(video: VideoDetails, currentProgress: Second) {
        // Cancel any existing save job
        progressSaveJob?.cancel()

        // Start a new save job
        progressSaveJob =
                viewModelScope.launch {
                    // Only one save runs at a time because the previous job is cancelled; the
                    // bookmark moves only if the same video is still playing when the save
                    // succeeds.
                    val params =
                            UpdateRemoteVideoProgressUseCase.Params(
                                    video.id,
                                    currentProgress,
                                    video.duration,
                                    null
                            )

                    when (val result = updateRemoteVideoProgressUseCase.invoke(params)) {
                        is DataResult.Success -> {
                            if (video.id == videoId) {
                                savedBookmarkTime = currentProgress
                            }
                        }
                        is DataResult.Fail -> {
                            Timber.e(result.throwable)
                        }
                    }
                }
    }

    // Returns zero when the user chose to start over or this is a next video; otherwise it uses
    // the stored progress position, or zero when none exists.
    private fun getCurrentBookmarkTime(): Second {
        return if (startFromBeginning || isPlayNext) Second.zero else _videoDetails.value?.progressPosition ?: Second.zero
    }

    // Previews and clips count as short videos, which never show the up-next overlay.
    private fun isShortVideoType(): Boolean {
        val videoTypeShort = videoDetails.value?.type
        return videoTypeShort == VideoType.PREVIEW || videoTypeShort == VideoType.CLIP
    }

    // For long videos the overlay shows from the end-credits start, unless the user chose to watch
    // the credits or no next video exists. At zero remaining time, short videos always call
    // playUpNext, and long videos either go next or close.
    private fun invalidateUpNextState(progress: Second, remainingTime: Second) {
        if (!isShortVideoType()) {
            val videoDetails = _videoDetails.value ?: return

            val endCreditsStart = videoDetails.endCreditsStartTime
            val nextVideoDetails = upNextVideoDetails.value

            // For example, with credits starting at 1700 s, a next video loaded and progress 1710
            // s out of 1800 s, the overlay shows a 90 s countdown.
            _upNextState.value =
                    if (progress >= endCreditsStart &&
                                    !watchCreditsForCurrentVideo &&
                                    nextVideoDetails != null
                    ) {
                        UpNextState(remainingTime, nextVideoDetails)
                    } else {
                        null
                    }
        }

        if (remainingTime == Second.zero) {
            // For short videos playUpNext is called even without a next video and then closes the
            // screen from there.
            if (isShortVideoType()) playUpNext()
            else {
                if (upNextVideoDetails.value != null) playUpNext()
                else goBack()
            }
        }
    }

    // Looks up the next video by the current id and the same playlist slug. A video behind the
    // wall is kept only for signed-in users, and a failed lookup leaves the previous value.
    private fun loadUpNextVideo() {
        viewModelScope.launch {
            val result =
                    getUpNextVideoUseCase(GetUpNextVideoUseCase.Params(videoId = videoId, playlistSlug = slug))
            when (result) {
                is DataResult.Success -> {
                    if (result.data?.isBehindWall == true) {
                        _upNextVideoDetails.value = if (isUserLogin()) result.data else null
                    } else {
                        _upNextVideoDetails.value = result.data
                    }
                }

                is DataResult.Fail -> {
                    Timber.e(result.throwable, "Failed to load up next video")
                }
            }
        }
    }

    // Logs the close with the stored progress, completes the video and signals the view; emit runs
    // in a coroutine because it suspends.
    private fun goBack() {
        troubleshootingManager.logParams(TroubleshootParams.VideoClose(currentVideoDetails?.id, currentVideoDetails?.progressPosition?.value))
        videoCompleted()

        viewModelScope.launch { _goBack.emit(Unit) }
    }

    // Reset per-video state before playing a new video
    private fun resetVariablesForNewVideo() {
        // savedBookmarkTime, isVideoResume and continuousPlaySource are not reset here;
        // startVideoPlayChain and playUpNext set them again.
        playerDuration = null
        startFromBeginning = false
        watchCreditsForCurrentVideo = false
        videoStartEventSent = false

        _state.value = State.Loading
        _remainingTime.value = null
        _progress.value = null
        _upNextState.value = null

        chapterSentEvents.clear()
        hasCuePoints = false
        // Clearing the decision makes the next chain fetch a new one; otherwise it could keep an
        // old decision after its own lookup failed.
        cdnResponse = null

        videoEngagementEventSent = false
    }

    // Start the periodic update for live video session every 1 minute
    private fun startPeriodicLiveVideoUpdates() {
        liveVideoUpdateJob?.cancel()
        liveVideoUpdateJob = viewModelScope.launch {
            while (true) {
                delay(LIVE_TV_VIDEO_UPDATE_INTERVAL_MS)
                ensureActive()
                getVideoDetailsUseCase(GetVideoDetailsUseCase.Params(videoId)).onSuccess {
                    val oldProgramId = _videoDetails.value?.programId
                    _videoDetails.value = it?.copy(logo = params.logo, playListName = params.playListName, isPlayListMyList = isMyListPlaylistNameUseCase(params.playListName).successData)
                    // No event is sent for the first program or when either id is missing.
                    if (oldProgramId != null && it != null && oldProgramId != it.programId ) {
                        analyticsManager.sendEvent(Event.LiveStreamProgramChange(_videoDetails.value.toAnalyticsMetadata()))
                    }
                }
            }
        }
    }

    // Each new Play state counts as a video session. StateFlow skips a Play equal to the current
    // one, so the same URL and bookmark produce a single session.
    private fun trackVideoSessionStarted() {
        state
                .onEach {
                    if (it is State.Play) {
                        analyticsManager.updateProgress(savedBookmarkTime.value)
                        analyticsManager.sendEvent(
                                event =
                                        Event.VideoSessionStart(
                                                params =
                                                        currentVideoDetails.toAnalyticsMetadata()
                                                                .apply {
                                                                    isVideoResume = this@PlayerViewModel.isVideoResume
                                                                    this.continuousPlaySource =
                                                                            this@PlayerViewModel.continuousPlaySource
                                                                    this.isWatchAgain = startFromBeginning
                                                                    viewedFrom = params.viewedFrom
                                                                    videoUrl = it.url
                                                                    streamId = _streamId.value
                                                                }
                                        )
                        )

                        // The session counter is bumped first, so the three-video check sees the
                        // count that includes this session.
                        incrementVideoSessionCountUseCase(Unit)
                        val shouldSend = shouldSendThreeVideoViewUseCase(Unit).safeData == true
                        if (shouldSend) {
                            analyticsManager.sendEvent(Event.ThreeVideoViews())
                        }
                    }
                }
                .launchIn(viewModelScope)
    }

    // Runs on appScope and the IO dispatcher, so the refresh is not cancelled when this ViewModel
    // is cleared.
    private fun refreshEntitlements(){
        appScope.launch {
            withContext(Dispatchers.IO) {
                refreshEntitlementsUseCase(Unit)
            }
        }
    }

    // The countdown until the video ends and the details of the video the overlay offers.
    data class UpNextState(val timeLeft: Second, val details: VideoDetails)

    companion object {
        private const val CHAPTER_SHORTFORM = "Shortform"
        private const val USER_ENGAGEMENT_MILLIS: Long = 2 * 60 * 1000
        /**
         * 60 seconds expressed in milliseconds, 60,000, used as the delay between live detail
         * reloads.
         */
        private val LIVE_TV_VIDEO_UPDATE_INTERVAL_MS = TimeUnit.MILLISECONDS.convert(60L, TimeUnit.SECONDS)
        /**
         * The same two minutes as USER_ENGAGEMENT_MILLIS, expressed in seconds for comparing
         * progress.
         */
        private val USER_ENGAGEMENT = 120.second
    }
}
