/*
 * Wraps one BaseExoPlayer, created by ExoPlayerFactory in initialize, and republishes its state as
 * coroutine flows for callers. Any member that goes through requirePlayer throws until initialize
 * has run, and throws again after releasePlayer. Player listener callbacks are re-emitted into
 * flows on playerScope, and a ticker polls position and duration on the main thread. A media
 * session is always created. When useMediaSession is set, it is connected to the player, sends
 * skip-to-next and media-button events to a flow and a handler, and narrows the enabled actions
 * while an ad plays.
 */
package videoplayer

import ads.AmazonInteractiveAdsService
import ads.TruexAdsService
import android.content.Context
import android.os.SystemClock
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.ViewGroup
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.utils.extentions.toPercent
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import videoplayer.exo.BaseExoPlayer
import videoplayer.exo.ExoPlayerFactory
import videoplayer.model.AdUrlState
import videoplayer.model.AdsState
import videoplayer.model.PlayPauseAction
import videoplayer.model.isPlaying
import videoplayer.subtitles.ClosedCaptionToggle
import videoplayer.utils.PlaybackStateCompatBuilder

/**
 * seekIncrementInMs and enableAds are only read when initialize passes them to the factory;
 * useMediaSession decides whether the session is wired to the player.
 */
@Suppress("TooManyFunctions")
class VideoPlayer(
    private val context: Context,
    private val enableLogs: Boolean = false,
    private var seekIncrementInMs: Long = SEEK_INCREMENT_MS,
    private var enableAds: Boolean = true,
    val useMediaSession: Boolean = false,
    private val truexAdsService: TruexAdsService,
    private val platformProvider: PlatformProvider,
) {

    /**
     * Null before initialize and after releasePlayer; requirePlayer turns that null into an
     * IllegalStateException.
     */
    private var _exoPlayer: BaseExoPlayer? = null
    /**
     * Can be set before or after initialize: the setter forwards to an existing player, and
     * initialize copies the stored value onto the new one.
     */
    var amazonInteractiveAdsService: AmazonInteractiveAdsService? = null
        set(value) {
            _exoPlayer?.amazonInteractiveAdsService = value
            field = value
        }
    private var closedCaptionToggle: ClosedCaptionToggle? = null

    var hasNextVideo: Boolean = false
    /**
     * Remembered so onTracksChanged can reapply the caption choice each time the track set
     * changes.
     */
    private var isCcEnabled = false

    /**
     * Its return value becomes the result of the connector's media-button handler; when null the
     * event is reported as not handled. Used only when useMediaSession is true.
     */
    var mediaButtonHandler: (() -> Boolean)? = null

    /**
     * Assigned in createMediaSession, so releasePlayer and an active-state change require
     * initialize to have run first.
     */
    private lateinit var mediaSession: MediaSessionCompat
    internal var mediaSessionConnector: MediaSessionConnector? = null

    /**
     * The setter forwards to the current player only if one exists.
     */
    var isActionsEnable: Boolean = true
        set(value) {
            field = value
            _exoPlayer?.actionsEnable = value
        }

    private val exoPlayerFactory = ExoPlayerFactory()

    /**
     * SupervisorJob keeps one failed child from cancelling the others. The scope has no
     * dispatcher, so work runs on Dispatchers.Default, which is why player reads switch to
     * Dispatchers.Main.
     */
    private val playerScope = CoroutineScope(SupervisorJob())

    /**
     * replay = 1 gives late collectors the latest value. With one extra buffer slot and
     * DROP_OLDEST, emit never suspends.
     */
    val isPlaying = MutableSharedFlow<Boolean>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val _contentDuration = MutableStateFlow<Millisecond?>(null)
    val contentDuration = _contentDuration.asStateFlow()

    /**
     * No replay and no buffer: an event emitted while nothing collects is dropped.
     */
    private val _skipToNext = MutableSharedFlow<Unit>()
    val skipToNext = _skipToNext.asSharedFlow()

    private val _progress = MutableStateFlow<Millisecond?>(null)
    val progress: StateFlow<Millisecond?> = _progress

    private val _errors = MutableSharedFlow<Throwable>()
    val errors = _errors.asSharedFlow()

    private val _state = MutableSharedFlow<Int>()
    val state = _state.asSharedFlow()

    private val _trackInfo = MutableStateFlow<Tracks?>(null)
    val trackInfo = _trackInfo.asStateFlow()

    /**
     * These getters delegate to the player on each access, so reading them before initialize
     * throws.
     */
    val videoUrl: StateFlow<AdUrlState?>
        get() = requirePlayer().videoUrl

    val adsState: StateFlow<AdsState?>
        get() = requirePlayer().adsState

    val cuePointsMs: StateFlow<List<Long>>
        get() = requirePlayer().cuePointsInMs

    val playPauseAction: SharedFlow<PlayPauseAction>
        get() = requirePlayer().playPauseAction

    val currentBitrate: StateFlow<Int>
        get() = requirePlayer().currentBitrate

    val onStopPlayer: SharedFlow<Unit>
        get() = requirePlayer().onStopPlayer

    val adsLoader: StateFlow<AdsLoader?>
        get() = requirePlayer().adsLoader

    val streamManager: StateFlow<StreamManager?>
        get() = requirePlayer().streamManager

    val trueXAdRunning: StateFlow<Boolean?>
        get() = requirePlayer().trueXAdRunning

    val seekEvent: Flow<Millisecond>
        get() = requirePlayer().seekEvent

    /**
     * Both casts assume the factory's BaseExoPlayer is a Player and an ExoPlayer; otherwise access
     * throws ClassCastException.
     */
    val player: Player
        get() = requirePlayer() as Player
    val exoPlayer: ExoPlayer
        get() = player as ExoPlayer

    /**
     * The cast to a non-null type throws if there is no player yet.
     */
    private val trackSelector: DefaultTrackSelector
        get() = _exoPlayer?.trackSelector as DefaultTrackSelector

    /**
     * The player is created first because the listener, caption toggle, media session (which reads
     * adsState) and progress ticker all reach it.
     */
    fun initialize(adsContainer: ViewGroup, interactiveAdContainer: ViewGroup) {
        _exoPlayer =
            exoPlayerFactory.create(
                context = context,
                enableLogs = enableLogs,
                seekIncrementInMs = seekIncrementInMs,
                adsContainer = adsContainer,
                interactiveAdContainer = interactiveAdContainer,
                enableAds = enableAds,
                truexAdsService = truexAdsService,
            )
        _exoPlayer?.amazonInteractiveAdsService = amazonInteractiveAdsService
        listenPlayerEvents()
        closedCaptionToggle = ClosedCaptionToggle(trackSelector)
        createMediaSession()
        initProgressTimer()
    }

    fun pause() = requirePlayer().pause()

    /**
     * Does nothing when no media item is loaded.
     */
    fun resume() {
        if (requirePlayer().mediaItemCount == 0) {
            return
        }
        requirePlayer().play()
    }

    /**
     * A negative duration means it is not yet known, so no seek is made. Example: duration 60_000,
     * position 50_000, delta 15_000 gives 65_000, clamped to 60_000; a delta of -55_000 gives
     * -5_000, clamped to 0.
     */
    fun seekRelative(seekDelta: Long) {
        val duration = requirePlayer().duration
        if (duration < 0L) {
            return
        }

        val seekPosition = (requirePlayer().contentPosition + seekDelta)
        requirePlayer().seekTo(
            requirePlayer().currentMediaItemIndex,
            seekPosition.coerceIn(0..duration)
        )
    }

    fun seekTo(positionMs: Long) {
        requirePlayer().seekTo(positionMs)
    }

    /**
     * Percents outside 0..100, or a null from toPercent, leave the position unchanged.
     */
    fun seekToContentPercent(contentPercent: Int) {
        if (contentPercent in 0..100) {
            (requirePlayer().duration.toPercent(contentPercent))?.let {
                seekTo(it)
            }
        }
    }

    /**
     * Removes from the last index down, so the remaining indices stay valid. With 3 items, indices
     * 2, 1, 0 are removed. A failing removal is swallowed and the loop continues.
     */
    fun clearPlayItems() {
        val playItemsAmount = requirePlayer().mediaItemCount
        repeat(playItemsAmount) {
            runCatching { requirePlayer().removeMediaItem(playItemsAmount - 1 - it) }
        }
    }

    /**
     * The scope is cancelled first so the ticker and flow collectors stop before the player
     * becomes null; otherwise a tick would call requirePlayer and throw.
     */
    fun releasePlayer() {
        playerScope.cancel()
        mediaSession.release()
        mediaSessionConnector?.setPlayer(null)
        _exoPlayer?.release()
        _exoPlayer = null
        closedCaptionToggle = null
    }

    fun requestAdsPlay(
        videoId: String,
        contentSourceId: String,
        adTagsParams: Map<String, String>,
        chapterStartTimes: List<Long>? = null,
    ) {
        requirePlayer().requestAdsPlay(videoId, contentSourceId, adTagsParams, chapterStartTimes)
    }

    /**
     * Progress goes to null, but while the ticker runs the next tick writes the current position
     * again.
     */
    fun clear() {
        clearPlayItems()
        _progress.value = null
    }

    /**
     * Replaces any queue with this single URL, prepares it, seeks to the bookmark (zero by
     * default) and starts once ready.
     */
    fun play(url: String, bookmarkTime: Millisecond = Millisecond.zero) {
        clearPlayItems()
        requirePlayer().apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
            setStartingFromBookmark(true)
            seekTo(currentMediaItemIndex, bookmarkTime.value)
            playWhenReady = true
        }
    }

    fun setCcEnabled(isEnabled: Boolean) {
        // The flag is stored even before initialize, when the toggle is still null, so the choice
        // applies on the next track change.
        isCcEnabled = isEnabled
        if (isEnabled) {
            closedCaptionToggle?.show()
        } else {
            closedCaptionToggle?.hide()
        }
    }

    fun isPlaying(): Boolean = requirePlayer().isPlaying()

    fun isPlayingAd() = requirePlayer().isPlayingAd()

    /**
     * Deactivates the session; does nothing when useMediaSession is false.
     */
    fun stopMediaSession() = ensureMediaSessionState(newState = false)

    internal fun requirePlayer(): BaseExoPlayer =
        _exoPlayer ?: throw IllegalStateException("Required object is null")


    /**
     * Player callbacks are not suspending, so each emit into a SharedFlow is launched on
     * playerScope. The StateFlow for tracks is set directly.
     */
    private fun listenPlayerEvents() {
        _exoPlayer?.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                playerScope.launch {
                    this@VideoPlayer.isPlaying.emit(isPlaying)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                playerScope.launch {
                    _errors.emit(error)
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                playerScope.launch {
                    _state.emit(playbackState)
                }
            }

            override fun onTracksChanged(tracksInfo: Tracks) {
                _trackInfo.value = tracksInfo
                // New tracks may bring new caption tracks, so the remembered caption choice is
                // reapplied.
                setCcEnabled(isCcEnabled)
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                // The session becomes active only once video is actually on screen.
                ensureMediaSessionState(true)
            }
        })
    }

    /**
     * The first tick fires at once, then one every PROGRESS_INTERVAL. Player reads run on Main
     * because ExoPlayer is accessed from its application thread.
     */
    private fun initProgressTimer() {
        ticker(delayMillis = PROGRESS_INTERVAL, initialDelayMillis = 0)
            .consumeAsFlow()
            .onEach {
                withContext(Dispatchers.Main) {
                    _progress.value = Millisecond(requirePlayer().contentPosition)
                    // Duration is published only when known. A negative value leaves the previous
                    // duration in place rather than publishing it.
                    requirePlayer().duration.takeIf { it >= 0L }?.let {
                        _contentDuration.value = Millisecond(it)
                    }
                }
            }
            .launchIn(playerScope)
    }

    /**
     * The session is always created so later calls can use it; the connector exists only when
     * useMediaSession is true.
     */
    private fun createMediaSession() {
        mediaSession = MediaSessionCompat(context, "video session")
        if (useMediaSession) {
            mediaSessionConnector = MediaSessionConnector(mediaSession).apply {
                setPlayer(_exoPlayer)
            }
            mediaSessionConnector?.setQueueNavigator(object : TimelineQueueNavigator(mediaSession) {
                override fun getMediaDescription(
                    player: Player,
                    windowIndex: Int
                ): MediaDescriptionCompat {
                    // Each queue window reports an empty description.
                    return MediaDescriptionCompat.Builder().build()
                }

                override fun onSkipToNext(player: Player) {
                    playerScope.launch {
                        _skipToNext.emit(Unit)
                    }
                }

                // Adds skip-to-next to the base navigator actions so the session offers it even
                // without a next window.
                override fun getSupportedQueueNavigatorActions(player: Player): Long {
                    return super.getSupportedQueueNavigatorActions(player) or
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                }
            })

            mediaSessionConnector?.setMediaButtonEventHandler { _, _ ->
                mediaButtonHandler?.invoke() ?: false
            }
        } else {
            mediaSession.setPlaybackState(
                PlaybackStateCompatBuilder {
                    // -1L has every bit set, so every action flag is on while the state is
                    // STATE_NONE.
                    setActions(-1L)
                    setState(PlaybackStateCompat.STATE_NONE, 0, 0f, SystemClock.elapsedRealtime())
                }
            )
        }

        // While an ad plays, only skip-to-next is enabled; otherwise the full set is. When
        // useMediaSession is false the connector is null and this has no effect.
        adsState
            .onEach { adsState ->
                val actions = if (adsState?.isPlaying == true) adActions else this.actions
                withContext(Dispatchers.Main) {
                    mediaSessionConnector?.setEnabledPlaybackActions(actions)
                }
            }
            .launchIn(playerScope)
    }

    /**
     * Acts only when the active flag really changes; the Fire TV adjustment runs only when the
     * session turns active.
     */
    private fun ensureMediaSessionState(newState: Boolean) {
        if (!useMediaSession) {
            return
        }
        if (mediaSession.isActive != newState) {
            mediaSession.isActive = newState
            if (newState) {
                fixAlexaAfterStoppedState()
            }
        }
    }

    /**
     * Only on Fire TV. Republishes the last session state as paused, keeping its actions and
     * position, with speed 1.
     */
    private fun fixAlexaAfterStoppedState() {
        if (platformProvider.getPlatform() != Platform.FIRE_TV) {
            return
        }
        val stoppedState = mediaSession.controller.playbackState

        mediaSession.setPlaybackState(
            PlaybackStateCompatBuilder {
                setActions(stoppedState?.actions ?: 0L)
                setState(
                    PlaybackStateCompat.STATE_PAUSED,
                    stoppedState?.position ?: 0L,
                    1f,
                    SystemClock.elapsedRealtime()
                )
            }
        )
        // Sets playWhenReady to true and then back to the saved value, so it ends unchanged.
        val playWhenReady = requirePlayer().playWhenReady
        requirePlayer().playWhenReady = true
        requirePlayer().playWhenReady = playWhenReady
    }

    /**
     * Actions enabled on the connector while no ad is playing.
     */
    private val actions = (
            PlaybackStateCompat.ACTION_REWIND or
                    PlaybackStateCompat.ACTION_PLAY_PAUSE or
                    PlaybackStateCompat.ACTION_FAST_FORWARD or
                    PlaybackStateCompat.ACTION_SEEK_TO or
                    PlaybackStateCompat.ACTION_PLAY_PAUSE or
                    PlaybackStateCompat.ACTION_PAUSE or
                    PlaybackStateCompat.ACTION_PLAY or
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT)

    /**
     * The only action enabled while an ad is playing.
     */
    private val adActions = PlaybackStateCompat.ACTION_SKIP_TO_NEXT
}

/**
 * Default seek step of 15 seconds, handed to the factory through initialize.
 */
const val SEEK_INCREMENT_MS: Long = 15_000

// Interval of the progress ticker, in milliseconds
private const val PROGRESS_INTERVAL = 400L
