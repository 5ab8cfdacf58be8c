/*
 * Wraps an ExoPlayer by delegation, so each player call not overridden here goes straight to the
 * wrapped instance, and adds app-facing flows on top. Play and pause report themselves on a shared
 * flow before the actionsEnable gate decides whether to forward them, while stop forwards first
 * and then signals. An analytics listener keeps the latest video bitrate in a state flow.
 * Subclasses supply the ad and stream state, the ad requests, progress saving and the indexed seek
 * that the single-argument seek routes through.
 */
package videoplayer.exo

import ads.AmazonInteractiveAdsService
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import videoplayer.model.AdUrlState
import videoplayer.model.AdsState
import videoplayer.model.PlayPauseAction

/**
 * An [ExoPlayer] that forwards to [basePlayer] and adds the ad and playback flows the app reads.
 */
abstract class BaseExoPlayer(private val basePlayer: ExoPlayer) : ExoPlayer by basePlayer {

    /**
     * Subclasses provide these ad and stream states, and callers only read them.
     */
    abstract val videoUrl: StateFlow<AdUrlState?>
    abstract val adsState: StateFlow<AdsState?>
    abstract val cuePointsInMs: StateFlow<List<Long>>
    abstract val adsLoader: StateFlow<AdsLoader?>
    abstract val streamManager: StateFlow<StreamManager?>
    abstract val trueXAdRunning: StateFlow<Boolean?>

    open var amazonInteractiveAdsService: AmazonInteractiveAdsService? = null

    /**
     * While false, play and pause requests are reported on [playPauseAction] but not acted on.
     */
    var actionsEnable: Boolean = true

    /**
     * Set for the first seek of a new item, which goes to its bookmark.
     */
    @set:JvmName("markStartingFromBookmark")
    protected var startingFromBookmark: Boolean = false

    /**
     * Content duration in milliseconds, or null while unknown.
     */
    open val contentDurationInMs: Long?
        get() = contentDuration.takeIf { it != C.TIME_UNSET }

    /**
     * One extra buffer slot with DROP_OLDEST means tryEmit never suspends or fails. If a collector
     * falls behind, only the newest action is kept, so play then pause leaves pause. With no
     * collector the emission is lost, since nothing is replayed.
     */
    private val _playPauseAction = MutableSharedFlow<PlayPauseAction>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val playPauseAction: SharedFlow<PlayPauseAction> = _playPauseAction.asSharedFlow()

    /**
     * Holds 0 until the first video format arrives, then Format.bitrate as reported, which can be
     * Format.NO_VALUE.
     */
    private val _currentBitrate = MutableStateFlow(0)
    val currentBitrate: StateFlow<Int> = _currentBitrate

    private val _onStopPlayer = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val onStopPlayer: SharedFlow<Unit> = _onStopPlayer.asSharedFlow()

    /**
     * Protected so that subclasses can emit seeks, with the same drop-oldest buffering as the
     * other event flows.
     */
    protected val _seekEvent = MutableSharedFlow<Millisecond>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val seekEvent: Flow<Millisecond> = _seekEvent.asSharedFlow()

    init {
        basePlayer.addAnalyticsListener(object : AnalyticsListener {
            override fun onVideoInputFormatChanged(
                eventTime: AnalyticsListener.EventTime,
                format: Format,
                decoderReuseEvaluation: DecoderReuseEvaluation?
            ) {
                // Runs on each video input format change, such as an adaptive quality switch.
                _currentBitrate.value = format.bitrate
            }
        })
    }

    /**
     * Public setter for the protected flag. The markStartingFromBookmark JVM name on the property
     * setter keeps the two from clashing on the JVM.
     */
    fun setStartingFromBookmark(startingFromBookmark: Boolean) {
        this.startingFromBookmark = startingFromBookmark
    }

    abstract fun requestAdsPlay(
        videoId: String,
        contentSourceId: String,
        adTagsParams: Map<String, String>,
        chapterStartTimes: List<Long>?
    )

    abstract fun sendEventToSaveProgress(position: Millisecond)

    /**
     * Emits before the gate, so observers see every request in call order even while the player
     * ignores it.
     */
    override fun play() {
        _playPauseAction.tryEmit(PlayPauseAction.ActionPlay)
        if (actionsEnable) basePlayer.play()
    }

    override fun pause() {
        _playPauseAction.tryEmit(PlayPauseAction.ActionPause)
        if (actionsEnable) basePlayer.pause()
    }

    /**
     * The wrapped player is stopped first, so collectors of onStopPlayer find it already stopped.
     */
    override fun stop() {
        basePlayer.stop()
        _onStopPlayer.tryEmit(Unit)
    }

    /**
     * Goes through the indexed seek, which subclasses map to stream time.
     */
    override fun seekTo(positionMs: Long) = seekTo(currentMediaItemIndex, positionMs)
}
