/*
 * Wraps an ExoPlayer through BaseExoPlayer for playback with no ad support. Each ad-related flow
 * starts at null or an empty list and is never updated, so observers see no ads. Requesting ads
 * always throws. Progress-save requests go out as seek events through the base class's emitter.
 */
package videoplayer.exo

import com.prinoza.android.tveapps.utils.model.Millisecond
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import videoplayer.model.AdUrlState
import videoplayer.model.AdsState

/**
 * Default player implementation without any ads
 */
class DefaultExoPlayer(
    basePlayer: ExoPlayer
) : BaseExoPlayer(basePlayer = basePlayer) {

    /**
     * These are exposed only as StateFlow and no mutable reference is kept, so their values stay
     * fixed for the life of this player.
     */
    override val videoUrl: StateFlow<AdUrlState?> = MutableStateFlow(null)
    override val adsState: StateFlow<AdsState?> = MutableStateFlow(null)

    override val cuePointsInMs: StateFlow<List<Long>> = MutableStateFlow(listOf())
    override val adsLoader: StateFlow<AdsLoader?> = MutableStateFlow(null)
    override val streamManager: StateFlow<StreamManager?> = MutableStateFlow(null)

    override val trueXAdRunning: StateFlow<Boolean?> = MutableStateFlow(null)

    override fun requestAdsPlay(
        videoId: String,
        contentSourceId: String,
        adTagsParams: Map<String, String>,
        chapterStartTimes: List<Long>?
    ) {
        // Fails on every call, so callers that need ads must get an SSAIAwareExoPlayer, which the
        // factory creates when ads are enabled.
        throw IllegalStateException("Ads aren't supported in this player implementation")
    }

    override fun sendEventToSaveProgress(position: Millisecond) {
        // Reuses the base class's seek-event stream, so anything listening there receives the
        // position that should be saved.
        _seekEvent.tryEmit(position)
    }
}
