package videoplayer.exo

import ads.AmazonInteractiveAdsService
import ads.SSAI
import ads.TruexAdsService
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.millis
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import videoplayer.VideoPlayerBridge
import videoplayer.model.AdUrlState
import videoplayer.model.AdsState
import videoplayer.model.isPlaying

/**
 * Overrides default ExoPlayer using [SSAI] lib.
 *
 * @param basePlayer default ExoPlayer
 * @param adsContainer container passed to [SSAI] to display ads.
 * @param interactiveAdContainer container passed to [SSAI] for interactive truex ads.
 */
class SSAIAwareExoPlayer(
    basePlayer: ExoPlayer,
    context: Context,
    adsContainer: ViewGroup,
    interactiveAdContainer: ViewGroup,
    truexAdsService: TruexAdsService,
) : BaseExoPlayer(basePlayer) {

    private val playerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val skipAdButton: Button? = try {
         // Null when the first child is missing or isn't a Button, since the failed cast is
         // caught.
         adsContainer.getChildAt(0) as Button
    } catch (e: Exception) {
        null
    }
    private var ssai: SSAI? = null
    override var amazonInteractiveAdsService: AmazonInteractiveAdsService? = null
        set(value) {
            ssai?.amazonInteractiveAdsService = value
            field = value
        }
    override val videoUrl: StateFlow<AdUrlState?>
        get() = requireSsai().videoUrl
    override val adsState: StateFlow<AdsState?>
        get() = requireSsai().state
    override val cuePointsInMs: StateFlow<List<Long>>
        get() = requireSsai().cuePoints

    override val adsLoader: StateFlow<AdsLoader?>
        get() = requireSsai().adsLoaderInstance
    override val streamManager: StateFlow<StreamManager?>
        get() = requireSsai().streamManagerInstance
    override val contentDurationInMs: Long?
        get() = if (contentDuration == C.TIME_UNSET) {
            null
        } else {
            getContentTimeForStreamTime(contentDuration)
        }
    override val trueXAdRunning: StateFlow<Boolean?>
        get() = requireSsai().trueXAdRunning
    private var seekDirectly = false

    private var snapBackTime: Long? = null

    init {
        val ssai = SSAI(context, adsContainer, interactiveAdContainer, truexAdsService)
        ssai.playerBridge = object : VideoPlayerBridge {
            override val currentPosition: Long get() = this@SSAIAwareExoPlayer.currentPosition
            override val duration: Long? get() = contentDurationInMs
            override fun seekTo(streamTime: Long) {
                // Converted to content time because the outer seekTo maps it back to stream time
                // and may insert an unplayed ad.
                val contentTime = this@SSAIAwareExoPlayer.ssai?.getContentTimeForStreamTime(streamTime) ?: streamTime
                this@SSAIAwareExoPlayer.seekTo(this@SSAIAwareExoPlayer.currentMediaItemIndex, contentTime)
            }

            override fun changeStreamTimeTo(time: Long, force: Boolean) {
                // A forced change also cancels any pending return to the user's seek target.
                if (force) {
                    snapBackTime = null
                }
                // The flag makes seekTo pass time through as a raw stream position, with no ad
                // mapping or snap-back.
                seekDirectly = true
                seekTo(this@SSAIAwareExoPlayer.currentMediaItemIndex, time)
                seekDirectly = false
            }

            override fun pause() = this@SSAIAwareExoPlayer.pause()
            override fun resume() = this@SSAIAwareExoPlayer.play()
        }
        this.ssai = ssai
        // Once an ad stops playing, return to the position the user originally sought
        adsState.onEach {
            if (it != null && !it.isPlaying && snapBackTime != null) {
                performSnapBack()
            }
        }.launchIn(playerScope)
        addListener(object : Player.Listener {

            override fun onMetadata(metadata: Metadata) {
                val count: Int = metadata.length()
                for (i in 0 until count) {
                    val entry: Metadata.Entry = metadata.get(i)
                    if (entry is TextInformationFrame) {
                        this@SSAIAwareExoPlayer.ssai?.setOnUserTextReceived(entry.value)
                    }
                    if (entry is EventMessage) {
                        // Event message payloads are decoded as UTF-8 and handled like ID3 text
                        // frames.
                        this@SSAIAwareExoPlayer.ssai?.setOnUserTextReceived(String(entry.messageData, Charsets.UTF_8))
                    }
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    amazonInteractiveAdsService?.release()
                }
            }
        })
        setupDevOptions()
    }

    private fun setupDevOptions() {
    }

    private fun onSkipClick(view: View) = ssai?.skipCurrentAd() ?: Unit

    override fun isPlayingAd(): Boolean = adsState.value?.isPlaying == true

    /**
     * ExoPlayer reports stream position including ads; callers get content time.
     */
    override fun getContentPosition(): Long = getContentTimeForStreamTime(super.getContentPosition())

    override fun seekTo(windowIndex: Int, positionMs: Long) {
        if (seekDirectly) {
            super.seekTo(windowIndex, positionMs)
            return
        }
        // While a snap-back is pending, other seeks are dropped so the user's target isn't
        // overwritten before the ad finishes.
        if (snapBackTime != null) {
            return
        }
        // A bookmark start at 0 stays 0 rather than being mapped through the ad timeline.
        val streamTime = if (positionMs == 0L && startingFromBookmark) {
            positionMs
        } else {
            getStreamTimeForContentTime(positionMs)
        }
        val seekTo = if (startingFromBookmark) {
            null
        } else {
            ssai?.getPreviousUnplayedAdPosition(currentPosition, streamTime)}
        // Bookmark handling applies to the first seek only.
        startingFromBookmark = false
        // An unplayed ad lies before the target, so the ad plays first and the content target is
        // kept for the snap-back.
        if (seekTo != null) {
            snapBackTime = positionMs
            super.seekTo(windowIndex, seekTo)
        } else {
            super.seekTo(windowIndex, streamTime)
        }
    }

    override fun sendEventToSaveProgress(position: Millisecond) {
        val contentTimeForStreamTime = getContentTimeForStreamTime(position.value)
        _seekEvent.tryEmit(contentTimeForStreamTime.millis)
    }

    override fun requestAdsPlay(
        videoId: String,
        contentSourceId: String,
        adTagsParams: Map<String, String>,
        chapterStartTimes: List<Long>?
    ) {
        requireSsai().requestAndPlayAds(videoId, contentSourceId, adTagsParams, chapterStartTimes)
    }

    private fun getContentTimeForStreamTime(progressInMs: Long): Long {
        return ssai?.getContentTimeForStreamTime(progressInMs) ?: progressInMs
    }

    private fun getStreamTimeForContentTime(contentTimeInMs: Long): Long {
        return ssai?.getStreamTimeForContentTime(contentTimeInMs) ?: contentTimeInMs
    }

    private fun performSnapBack() {
        snapBackTime?.let {
            // Cleared before seeking, because seekTo ignores every request while a snap-back is
            // pending.
            snapBackTime = null
            seekTo(currentMediaItemIndex, it)
        }
    }

    override fun release() {
        // The adsState collector stops first, and the bridge is detached before the player is
        // released, so SSAI can't reach this player afterwards.
        playerScope.cancel()
        ssai?.playerBridge = null
        super.release()
        ssai?.release()
        ssai = null
    }

    /**
     * The getters that use this throw IllegalStateException once release has cleared ssai.
     */
    private fun requireSsai() = checkNotNull(ssai) { "Required object is null" }
}
