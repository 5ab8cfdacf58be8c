/*
 * Backs the main screen with app-wide state. It mirrors the current user into a state flow that
 * drives the logout signal, the non-SVOD user stream and provider-login checks, and it forwards
 * the sign-in prompt flag and deep-link watch items through shared flows. The init block starts
 * three collectors in viewModelScope: user state, voice control capability reporting and the
 * sign-in prompt flag. searchAndPlayCommand turns a spoken request into a navigation URI through
 * program, series and season lookups, and falls back to a detail page URI when no playable video
 * is found. isLiveTvEnabled and searchAndPlayCommand run their lookups again for every collector.
 */
package com.prinoza.android.tveapps.app.feature.common.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.deeplink.matcher.MovieDetailDeeplinkMatcher
import com.prinoza.android.tveapps.app.deeplink.matcher.SeriesDetailDeeplinkMatcher
import com.prinoza.android.tveapps.app.deeplink.matcher.SpecialDetailDeeplinkMatcher
import com.prinoza.android.tveapps.app.deeplink.matcher.VideoPlayerDeeplinkMatcher
import com.prinoza.android.tveapps.core.common.SingleEvent
import com.prinoza.android.tveapps.core.common.State
import com.prinoza.android.tveapps.core.common.getSafeData
import com.prinoza.android.tveapps.core.data.repository.alexa.CapabilityReporter
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.domain.model.voicecommand.VoiceCommand
import com.prinoza.android.tveapps.core.domain.usecase.appstate.SetIsProfileSignInPromptDisplayedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.ShouldShowProfileSignInPromptUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentProfileUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol.ObserveIsVoiceControlEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesContinueWatchVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesSeasonUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.GetProgramByUriUseCase
import com.prinoza.android.tveapps.core.domain.usecase.voicecommand.ObserveVoiceCommandsUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Constructor parameters without val are used only while the properties and the init block are
 * being initialized.
 */
class MainViewModel(
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    observeIsVoiceControlEnabledUseCase: ObserveIsVoiceControlEnabledUseCase,
    observeVoiceCommandsUseCase: ObserveVoiceCommandsUseCase,
    private val getProgramByUriUseCase: GetProgramByUriUseCase,
    private val getSeriesUseCase: GetSeriesUseCase,
    private val getSeriesSeasonUseCase: GetSeriesSeasonUseCase,
    private val setIsProfileSignInPromptDisplayedUseCase: SetIsProfileSignInPromptDisplayedUseCase,
    shouldShowProfileSignInPromptUseCase: ShouldShowProfileSignInPromptUseCase,
    devOptionsRepository: DevOptionsRepository,
    private val buildProvider: BuildProvider,
    getConfigUseCase: GetConfigUseCase,
    private val getSeriesContinueWatchVideoUseCase: GetSeriesContinueWatchVideoUseCase,
    private val observeCurrentProfileUserUseCase: ObserveCurrentProfileUserUseCase,
) : ViewModel() {
    /**
     * Starts as State.Unknown until the init collector delivers the first user. Because Unknown is
     * not State.Result, logoutUser is false until then. isLoggedWithProvider reads whatever value
     * is current at call time.
     */
    private val _currentUserState = MutableStateFlow<State<User>>(State.Unknown)

    var isInitialLoad = true

    /**
     * A cold flow: each collection calls getConfigUseCase once and emits a single Boolean. A
     * missing config, brand, screens, livetv or enabled value gives false.
     */
    val isLiveTvEnabled = flow {
        emit(
            getConfigUseCase(Unit).getSafeData()
                ?.brand?.screens?.livetv?.enabled
                ?: false
        )
    }

    // Emits true when an SVOD build has a resolved user state without a user.
    val logoutUser =
        _currentUserState.map { buildProvider.isSVODBuild() && (it is State.Result && it.data == null) }
            .distinctUntilChanged()

    // Current user state, only passed through on non-SVOD builds.
    val adobeUser = _currentUserState.filter { !buildProvider.isSVODBuild() }

    /**
     * Launched in viewModelScope, so the write continues after the caller returns but stops if the
     * ViewModel is cleared.
     */
    fun setIsProfileSignInPromptDisplayed(isDisplayed: Boolean) {
        viewModelScope.launch {
            setIsProfileSignInPromptDisplayedUseCase(isDisplayed)
        }
    }

    /**
     * Has no replay, so a watch item emitted while nothing collects is lost. Only
     * fetchProgramFromUniversalSearch feeds it.
     */
    private val _deepLinkWatchItem = MutableSharedFlow<WatchItem>()
    val deepLinkWatchItem = _deepLinkWatchItem.asSharedFlow()

    /**
     * Also has no replay; the init block forwards each prompt value here. distinctUntilChanged on
     * the public flow works per collector, so a new collector still receives the next value even
     * if it equals an earlier one.
     */
    private val _shouldShowProfileSignInPrompt = MutableSharedFlow<Boolean>()
    val shouldShowProfileSignInPrompt = _shouldShowProfileSignInPrompt.asSharedFlow()
        .distinctUntilChanged()

    /**
     * Suppresses repeated equal values coming from the dev options repository.
     */
    val isFirebaseLoggingEnabled = devOptionsRepository.isFirebaseLoggingEnabled()
        .distinctUntilChanged()

    /**
     * Events whose contentWithoutFlagging is not SearchAndPlay are filtered out before
     * contentIfNotHandled is read. A null from contentIfNotHandled, a failed program lookup or any
     * branch below that yields null all drop the command, so nothing is emitted.
     */
    val searchAndPlayCommand: Flow<Uri> =
        observeVoiceCommandsUseCase(Unit).filter { it?.contentWithoutFlagging is VoiceCommand.SearchAndPlay }
            .mapNotNull { it?.contentIfNotHandled }
            .filterIsInstance<VoiceCommand.SearchAndPlay>()
            .mapNotNull { voiceCommand ->
                val watchItem = getProgramByUriUseCase(
                    GetProgramByUriUseCase.Params(
                        voiceCommand.uri
                    )
                ).getSafeData() ?: return@mapNotNull null
                val metaInfo = watchItem.metaInfo

                // For example, an EPISODE with videoId v gives the player URI for v. An EPISODE
                // without a videoId yields null, which mapNotNull drops.
                when (metaInfo.contentType) {
                    ContentType.EPISODE -> {
                        metaInfo.videoId?.let { videoId ->
                            VideoPlayerDeeplinkMatcher.buildDeeplinkUri(videoId)
                        }
                    }

                    ContentType.MOVIE, ContentType.SPECIAL -> {
                        // A movie or special behind the wall, when there is no provider login,
                        // goes to its detail page by assetId instead of playing. Otherwise it
                        // plays by videoId, or emits nothing when videoId is null.
                        if (metaInfo.isBehindWall && !isLoggedWithProvider()) {
                            when (metaInfo.contentType) {
                                ContentType.MOVIE -> {
                                    MovieDetailDeeplinkMatcher.buildDeeplinkUri(metaInfo.assetId)
                                }

                                ContentType.SPECIAL -> {
                                    SpecialDetailDeeplinkMatcher.buildDeeplinkUri(metaInfo.assetId)
                                }

                                else -> {
                                    null
                                }
                            }
                        } else {
                            metaInfo.videoId?.let { videoId ->
                                VideoPlayerDeeplinkMatcher.buildDeeplinkUri(videoId)
                            }
                        }
                    }

                    ContentType.SHOW -> {
                        // Fetched once and used by both branches. A null series gives no seasons,
                        // so every path below then falls back to the series detail URI unless the
                        // continue-watch lookup finds a video.
                        val series = getSeriesUseCase(metaInfo.assetId).getSafeData()
                        when {
                            // A missing season or a missing episode number counts as no selection.
                            // Fallback order: the continue-watch video, then the first episode of
                            // the first listed season, then the series detail page.
                            voiceCommand.season == null || voiceCommand.episode == null -> {
                                // No season or episode requested: play the continue-watch video
                                getSeriesContinueWatchVideoUseCase(
                                    GetSeriesContinueWatchVideoUseCase.Params(
                                        metaInfo.assetId
                                    )
                                ).getSafeData()?.id?.let { videoId ->
                                    VideoPlayerDeeplinkMatcher.buildDeeplinkUri(videoId)
                                } ?: run {
                                    // No videoId found, try get season one episode one to play
                                    val seasonId =
                                        series?.seasons.orEmpty().firstOrNull()?.id
                                    if (seasonId == null) {
                                        // No seasonId found for the show
                                        SeriesDetailDeeplinkMatcher.buildDeeplinkUri(metaInfo.assetId)
                                    } else {
                                        // Only the first season in list order is tried, and its
                                        // first listed episode is taken rather than one matched by
                                        // number.
                                        val seasonDetail =
                                            getSeriesSeasonUseCase(seasonId).getSafeData()
                                        val videoId =
                                            seasonDetail?.episodes.orEmpty().firstOrNull()?.metaInfo?.videoId

                                        if (videoId == null) {
                                            // No videoId found, open the series detail page
                                            SeriesDetailDeeplinkMatcher.buildDeeplinkUri(metaInfo.assetId)
                                        } else {
                                            VideoPlayerDeeplinkMatcher.buildDeeplinkUri(videoId)
                                        }
                                    }
                                }
                            }

                            else -> {
                                // Play the requested season and episode
                                val selectedSeasonId =
                                    series?.seasons?.find { season -> season.number == voiceCommand.season }?.id

                                // For example, a request for season 2 episode 3 looks for the
                                // season whose number is 2; if none matches, the detail page
                                // opens.
                                if (selectedSeasonId == null) {
                                    // No seasonId found for the season number
                                    SeriesDetailDeeplinkMatcher.buildDeeplinkUri(metaInfo.assetId)
                                } else {
                                    // The episode is matched by episodeNumber within the season
                                    // fetched by id. A failed season fetch gives null, which falls
                                    // through to the detail page below.
                                    val selectedEpisode =
                                        getSeriesSeasonUseCase(selectedSeasonId).getSafeData()?.episodes?.find { episode -> episode.episodeNumber == voiceCommand.episode }
                                    val videoId = selectedEpisode?.metaInfo?.videoId
                                    when {
                                        selectedEpisode == null || videoId == null -> SeriesDetailDeeplinkMatcher.buildDeeplinkUri(
                                            metaInfo.assetId
                                        )

                                        else -> {
                                            // This wall check uses the episode's own flag, not the
                                            // show's metaInfo, so a locked episode opens the
                                            // series detail page for users without a provider
                                            // login.
                                            if (selectedEpisode.isBehindWall && !(isLoggedWithProvider())) {
                                                // "Navigate to the Show Detail Page"
                                                SeriesDetailDeeplinkMatcher.buildDeeplinkUri(metaInfo.assetId)
                                            } else {
                                                VideoPlayerDeeplinkMatcher.buildDeeplinkUri(videoId)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                        // Other content types produce null, which mapNotNull drops.
                        null
                    }
                }
            }

    /**
     * Passes the whole SingleEvent through without reading its content, leaving consumption to the
     * collector. The voice command use case is invoked here separately from the call in
     * searchAndPlayCommand.
     */
    val searchAndDisplayResult: Flow<SingleEvent<VoiceCommand>> =
        observeVoiceCommandsUseCase(Unit).filterNotNull().filter { it?.contentWithoutFlagging is VoiceCommand.SearchAndDisplayResults }

    /**
     * Placed after all property initializers, so _currentUserState and
     * _shouldShowProfileSignInPrompt already exist when these collectors start. All three run
     * until viewModelScope is cancelled.
     */
    init {
        // Copies every user state into _currentUserState, which feeds logoutUser, adobeUser and
        // isLoggedWithProvider.
        observeCurrentUserUseCase(Unit)
            .onEach { _currentUserState.value = it }
            .launchIn(viewModelScope)


        // distinctUntilChanged means capabilities are reported only when the setting flips, not on
        // repeated equal values.
        observeIsVoiceControlEnabledUseCase(Unit)
            .distinctUntilChanged()
            .onEach { isVoiceControlEnabled ->
                val capabilities = if (isVoiceControlEnabled) {
                    listOf(
                        R.raw.remote_video_player_capability,
                        R.raw.seek_controller_capability,
                        R.raw.play_back_controller_capability
                    )
                } else {
                    // An empty list is reported when voice control is off.
                    listOf()
                }
                CapabilityReporter.updateCapabilities(capabilities)
            }
            .launchIn(viewModelScope)

        // The shared flow has no buffer, so emit suspends this collector while any subscriber is
        // still receiving.
        shouldShowProfileSignInPromptUseCase(Unit)
            .onEach { _shouldShowProfileSignInPrompt.emit(it) }
            .launchIn(viewModelScope)
    }

    /**
     * A null lookup result emits nothing, and a result emitted while deepLinkWatchItem has no
     * collector is dropped.
     */
    fun fetchProgramFromUniversalSearch(uri: String) {
        viewModelScope.launch {
            getProgramByUriUseCase(GetProgramByUriUseCase.Params(uri)).getSafeData()?.let {
                _deepLinkWatchItem.emit(it)
            }
        }
    }

    /**
     * On SVOD builds this suspends until the profile user flow emits its first value. An empty
     * flow, missing data, a value that is not a ProfileUser or an inactive profile all give false.
     * Other builds always report true.
     */
    suspend fun isLoggedIn(): Boolean {
        return if (buildProvider.isSVODBuild()) {
            val user = observeCurrentProfileUserUseCase(Unit).firstOrNull()?.getSafeData() as? ProfileUser
            user?.isActive == true
        } else {
            true
        }
    }

    /**
     * Reads the current value synchronously and is true only when the mirrored user state yields
     * data through getSafeData.
     */
    private fun isLoggedWithProvider(): Boolean {
        return _currentUserState.value.getSafeData() != null
    }
}
