/*
 * Builds an ExoPlayer configured for HLS playback and wraps it in either an ad-capable or an
 * ad-free BaseExoPlayer. create first makes an adaptive track selector and hands it to
 * createExoPlayer. That method sets up the renderers, load control, seek steps, audio attributes,
 * HLS source factory and analytics. Afterwards create can attach an event logger that reads the
 * same selector. The audio attributes are built once per factory and shared by every player it
 * creates.
 */
package videoplayer.exo

import ads.TruexAdsService
import android.content.Context
import android.view.ViewGroup
import com.google.android.exoplayer2.C.AUDIO_CONTENT_TYPE_MOVIE
import com.google.android.exoplayer2.C.USAGE_MEDIA
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.Clock
import videoplayer.log.EventLogger

class ExoPlayerFactory {
    /**
     * Media usage with movie content type, applied to each player built by this factory.
     */
    private var audioAttributes = AudioAttributes.Builder()
        .setUsage(USAGE_MEDIA)
        .setContentType(AUDIO_CONTENT_TYPE_MOVIE)
        .build()

    fun create(
        context: Context,
        enableLogs: Boolean,
        seekIncrementInMs: Long,
        adsContainer: ViewGroup,
        interactiveAdContainer: ViewGroup,
        enableAds: Boolean,
        truexAdsService: TruexAdsService
    ): BaseExoPlayer {
        // The player and the logger share this one selector instance, so the logger reports the
        // selections the player actually makes.
        val trackSelector = createTrackSelector(context)
        val player = createExoPlayer(
            context = context,
            trackSelector = trackSelector,
            seekIncrementInMs = seekIncrementInMs,
            adsContainer = adsContainer,
            interactiveAdContainer = interactiveAdContainer,
            enableAds = enableAds,
            truexAdsService = truexAdsService
        )
        // Logging is opt-in; when it is off, no listener is attached.
        if (enableLogs) {
            player.addListener(createEventLogger(trackSelector))
        }
        return player
    }

    private fun createExoPlayer(
        context: Context,
        trackSelector: DefaultTrackSelector,
        seekIncrementInMs: Long,
        adsContainer: ViewGroup,
        interactiveAdContainer: ViewGroup,
        enableAds: Boolean,
        truexAdsService: TruexAdsService
    ): BaseExoPlayer {
        val renderersFactory = DefaultRenderersFactory(context)
        val mediaSourceFactory = HlsMediaSource.Factory(
            DefaultHlsDataSourceFactory(DefaultDataSource.Factory(context))
        ).apply {
            // With chunkless preparation off, the HLS source loads media chunks during preparation
            // to learn track formats, instead of relying on the playlist alone.
            setAllowChunklessPreparation(false)
        }
        // Forward and back seeks both use seekIncrementInMs, so a value of 10000 moves 10 s either
        // way. Passing true with the audio attributes makes the player handle audio focus itself.
        val exoPlayer = ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(DefaultLoadControl())
            .setSeekForwardIncrementMs(seekIncrementInMs)
            .setSeekBackIncrementMs(seekIncrementInMs)
            .setAudioAttributes(audioAttributes, true)
            .setMediaSourceFactory(mediaSourceFactory)
            .setAnalyticsCollector(object : DefaultAnalyticsCollector(Clock.DEFAULT) {
                // A null error means the error was cleared; skipping it means analytics listeners
                // only receive real failures.
                override fun onPlayerErrorChanged(error: PlaybackException?) {
                    // forward only non-null errors
                    error?.run {
                        super.onPlayerErrorChanged(error)
                    }
                }
            })
            .build()

        // enableAds picks the wrapper. Only SSAIAwareExoPlayer uses the ad containers and the
        // TrueX service; DefaultExoPlayer ignores them, even though create still requires them.
        return if (enableAds) {
            SSAIAwareExoPlayer(
                basePlayer = exoPlayer,
                context = context,
                adsContainer = adsContainer,
                interactiveAdContainer = interactiveAdContainer,
                truexAdsService = truexAdsService
            )
        } else {
            DefaultExoPlayer(basePlayer = exoPlayer)
        }
    }

    /**
     * The cast holds because create passes a DefaultTrackSelector, which extends
     * MappingTrackSelector; any other selector type would throw ClassCastException.
     */
    private fun createEventLogger(trackSelector: TrackSelector) =
        EventLogger(trackSelector as MappingTrackSelector)

    /**
     * Adaptive selection lets the player switch between bitrate variants as bandwidth changes.
     */
    private fun createTrackSelector(context: Context) =
        DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
}
