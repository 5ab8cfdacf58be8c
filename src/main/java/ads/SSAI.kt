/*
 * Drives Google IMA server-side ad insertion for video-on-demand streams and republishes what the
 * SDK reports as StateFlows for a player layer. requestAndPlayAds sends a stream request through
 * the AdsLoader built at construction. When the SDK answers, onAdsManagerLoaded stores the
 * StreamManager and registers this object for its events, and the SDK hands the stitched URL to
 * the embedded VideoStreamPlayer, which emits it on videoUrl. Ad events become AdsState values,
 * content-time cue points and calls into the interactive ad services, with positions, seeks and
 * pauses going through playerBridge. A polling loop started in init skips cue points already
 * marked played, and release cancels it and frees the SDK objects.
 */
package ads

import android.content.Context
import android.util.Base64
import android.view.ViewGroup
import com.prinoza.android.tveapps.utils.model.getSecond
import com.prinoza.android.tveapps.utils.model.millis
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.CompanionAd
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.ads.interactivemedia.v3.api.StreamRequest
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer.VideoStreamPlayerCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import videoplayer.VideoPlayerBridge
import videoplayer.model.AdUrlState
import videoplayer.model.AdsState
import videoplayer.utils.findNearest

/**
 * The same instance is registered on both the AdsLoader and the StreamManager, so onAdError and
 * onAdEvent receive callbacks from both.
 */
class SSAI(
    private val context: Context,
    adContainer: ViewGroup,
    private val interactiveAdContainer: ViewGroup,
    private val truexAdsService: TruexAdsService,
) : AdEvent.AdEventListener,
    AdErrorEvent.AdErrorListener,
    AdsLoader.AdsLoadedListener {

    /**
     * Runs the polling loop on the main thread; release cancels it, after which the scope cannot
     * launch again.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val imaSdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance()
    /**
     * Null until onAdsManagerLoaded; while null, the time conversions return their input unchanged
     * and every cue-point lookup yields null.
     */
    private var streamManager: StreamManager? = null
    /**
     * Filled by the SDK through addCallback; setOnUserTextReceived forwards timed text to each
     * entry.
     */
    private val playerCallbacks = mutableListOf<VideoStreamPlayerCallback>()
    /**
     * Assigned in requestAndPlayAds; mapCuePoints reads it when no StreamManager exists, and
     * reading it before any request throws UninitializedPropertyAccessException.
     */
    private lateinit var chapterStartTimes: List<Long>

    private val _state = MutableStateFlow<AdsState?>(null)
    val state: StateFlow<AdsState?> = _state.asStateFlow()

    /**
     * Reset to null before each request so that an identical answer still counts as a new
     * emission.
     */
    private val _videoUrl = MutableStateFlow<AdUrlState?>(null)
    val videoUrl: StateFlow<AdUrlState?> = _videoUrl.asStateFlow()

    private val _cuePoints = MutableStateFlow<List<Long>>(emptyList())
    val cuePoints: StateFlow<List<Long>> = _cuePoints.asStateFlow()

    private val _adsLoaderInstance = MutableStateFlow<AdsLoader?>(null)
    val adsLoaderInstance: StateFlow<AdsLoader?> = _adsLoaderInstance.asStateFlow()

    private val _streamManagerInstance = MutableStateFlow<StreamManager?>(null)
    val streamManagerInstance: StateFlow<StreamManager?> = _streamManagerInstance.asStateFlow()

    /**
     * Null until an interactive truex ad starts (true) or any ad completes (false).
     */
    private val _trueXAdRunning = MutableStateFlow<Boolean?>(null)
    val trueXAdRunning: StateFlow<Boolean?> = _trueXAdRunning.asStateFlow()

    /**
     * Set from outside; while null, positions read as 0 and seeks, pauses and resumes do nothing.
     */
    var playerBridge: VideoPlayerBridge? = null

    /**
     * Player facade handed to the SDK: it reports the URL and progress and collects callbacks,
     * while actual transport control goes through playerBridge.
     */
    private val videoStreamPlayer: VideoStreamPlayer =
        object : VideoStreamPlayer {

            override fun loadUrl(url: String, subtitles: List<HashMap<String, String>>) {
                // The stream id is read when the URL arrives and falls back to an empty string if
                // no StreamManager is stored yet.
                _videoUrl.tryEmit(AdUrlState.Success(url, (streamManager?.streamId ?: "").also {
                    Timber.d("Stream Id: $it")
                }))
            }

            override fun addCallback(callback: VideoStreamPlayerCallback) {
                playerCallbacks.add(callback)
            }

            override fun removeCallback(callback: VideoStreamPlayerCallback) {
                playerCallbacks.remove(callback)
            }

            override fun pause() {
            }

            override fun resume() {
            }

            override fun seek(position: Long) {
            }

            override fun onAdBreakStarted() {

            }

            override fun onAdBreakEnded() {

            }

            override fun onAdPeriodStarted() {

            }

            override fun onAdPeriodEnded() {

            }

            override fun getVolume(): Int = 100

            override fun getContentProgress(): VideoProgressUpdate {
                // Reports not-ready when there is no bridge; otherwise passes the bridge's
                // position and duration through unchanged.
                val currentPosition = playerBridge?.currentPosition ?: return VideoProgressUpdate.VIDEO_TIME_NOT_READY
                val duration = playerBridge?.duration ?: return VideoProgressUpdate.VIDEO_TIME_NOT_READY
                return VideoProgressUpdate(currentPosition, duration)
            }
        }

    /**
     * Binds adContainer to the facade above; the loader is created with this container.
     */
    private val displayContainer: StreamDisplayContainer =
        ImaSdkFactory.createStreamDisplayContainer(adContainer, videoStreamPlayer)

    private var adsLoader: AdsLoader
    internal var amazonInteractiveAdsService: AmazonInteractiveAdsService? = null

    init {
        // Create an AdsLoader using the display container.
        val settings = imaSdkFactory.createImaSdkSettings()
        settings.isDebugMode = false
        // Listeners are attached before any request, so the loaded and error callbacks of the
        // first request are not missed.
        adsLoader = imaSdkFactory.createAdsLoader(context, settings, displayContainer)
        adsLoader.addAdErrorListener(this)
        adsLoader.addAdsLoadedListener(this)
        _adsLoaderInstance.tryEmit(adsLoader)
        // The loop starts before a stream exists; until a StreamManager arrives it finds no cue
        // point and only keeps polling.
        observePlayedAds()
    }

    fun requestAndPlayAds(
        videoId: String,
        contentSourceId: String,
        adTagsParams: Map<String, String>,
        chapterStartTimes: List<Long>?,
    ) {
        // A null chapter list is stored as empty, so the fallback in mapCuePoints yields an empty
        // list.
        this.chapterStartTimes = chapterStartTimes.orEmpty()
        // Each request starts without a URL, so that its answer is seen even when it equals the
        // last one (an ad error for the video before).
        _videoUrl.value = null
        // Asynchronous: the answer arrives later through onAdsManagerLoaded or onAdError.
        adsLoader.requestStream(buildStreamRequest(adTagsParams, videoId, contentSourceId))
    }

    /**
     * Stream time includes stitched ads and content time does not; after a 30 s preroll, stream
     * 40_000 maps to content 10_000.
     */
    fun getContentTimeForStreamTime(progressInMs: Long): Long =
        streamManager?.getContentTimeMsForStreamTimeMs(progressInMs) ?: progressInMs


    fun getStreamTimeForContentTime(contentTimeInMs: Long): Long =
        streamManager?.getStreamTimeMsForContentTimeMs(contentTimeInMs) ?: contentTimeInMs


    /**
     * Forward case (positionMs at or beyond streamTimeMs): returns the start of the first unplayed
     * cue point whose end lies in (streamTimeMs, positionMs]; jumping from 5_000 to 60_000 over an
     * unplayed break 30_000–45_000 returns 30_000. Backward case: returns the start of the cue
     * point preceding streamTimeMs only if it is unplayed and starts at or after positionMs. Null
     * when nothing matches or no StreamManager exists.
     */
    fun getPreviousUnplayedAdPosition(positionMs: Long, streamTimeMs: Long): Long? {
        return streamManager?.let { streamManager ->
            val diff = positionMs - streamTimeMs
            if (diff >= 0) {
                streamManager.cuePoints.find { cuePoint ->
                    streamTimeMs + 1 <= cuePoint.endTimeMs
                            && cuePoint.endTimeMs <= positionMs
                            && !cuePoint.isPlayed
                }?.startTimeMs

            } else {
                val previousCuePoint = streamManager.getPreviousCuePointForStreamTimeMs(streamTimeMs)
                if (previousCuePoint != null && !previousCuePoint.isPlayed && previousCuePoint.startTimeMs >= positionMs) {
                    previousCuePoint.startTimeMs
                } else null
            }
        }
    }

    fun setOnUserTextReceived(value: String) {
        playerCallbacks.forEach { it.onUserTextReceived(value) }
    }

    fun release() {
        // The loop is cancelled first so it cannot touch the StreamManager after destroy.
        scope.cancel()
        streamManager?.destroy()
        adsLoader.release()
        amazonInteractiveAdsService?.release()
    }

    private fun buildStreamRequest(
        adTagsParams: Map<String, String>,
        videoId: String,
        contentSourceId: String,
    ): StreamRequest {
        // Creates a VOD request from the content source and video ids, passing no API key.
        return imaSdkFactory.createVodStreamRequest(contentSourceId, videoId, null).apply {
            adTagParameters = adTagsParams
        }
    }

    override fun onAdEvent(event: AdEvent) {
        val ad = event.ad
        // indexOfFirst yields -1 when no wrapper matches, takeIf drops it, getOrNull guards a
        // shorter id list, and the ad's own creativeId is the fallback.
        val adId = ad?.adId
        // Prefer the creative id reported by the FreeWheel wrapper, if any
        val creativeAdId = ad?.adWrapperSystems
            ?.indexOfFirst { it.equals("FreeWheel", true) }
            ?.takeIf { it >= 0 }
            ?.let { ad.adWrapperCreativeIds?.getOrNull(it) }
            ?: ad?.creativeId
        when (event.type) {
            AdEvent.AdEventType.CUEPOINTS_CHANGED ->
                _cuePoints.value = mapCuePoints()

            AdEvent.AdEventType.STARTED -> {
                Timber.d("ad started: adID=$adId, creativeAdId=$creativeAdId")
                // Runs before the state is emitted, so isInteractive tells whether an interactive
                // ad was launched; adPosition is -1 without pod info.
                val isPlayed = onAdStarted(event)
                _state.tryEmit(
                    AdsState.AdStarted(
                        ad?.title.orEmpty(),
                        adId.orEmpty(),
                        ad?.adPodInfo?.adPosition ?: -1,
                        ad?.duration.getSecond(),
                        creativeAdId,
                        isInteractive = isPlayed
                    )
                )
            }

            AdEvent.AdEventType.COMPLETED -> adComplete()
            AdEvent.AdEventType.AD_BREAK_STARTED -> {
                Timber.d("ad break started: adID=$adId, creativeAdId=$creativeAdId ")
                val currentPosition = playerBridge?.currentPosition ?: 0L
                // The cue point nearest the playhead stands in for the current break: its length
                // is end minus start, a start below 1 ms marks a preroll, and adPodPosition is its
                // 1-based index, so the third cue point gives 3 and a missing one gives 0.
                val cuePoint = streamManager?.cuePoints?.findNearest(currentPosition)
                _state.tryEmit(
                    AdsState.AdBreakStart(
                        ((cuePoint?.endTimeMs ?: 0) - (cuePoint?.startTimeMs ?: 0))
                            .millis,
                        (cuePoint?.startTimeMs ?: 0) < 1,
                        adId = adId,
                        adCreativeId = creativeAdId,
                        adBreakId = adId,
                        adBreakName = if ((cuePoint?.startTimeMs ?: 0) < 1) "Preroll" else "Midroll",
                        adPodPosition = streamManager?.cuePoints?.indexOf(cuePoint)?.plus(1) ?: 0,
                    )
                )
            }

            AdEvent.AdEventType.AD_BREAK_ENDED ->
                adBreakEnd(event)

            // Seconds into the pod: whole seconds of playhead minus the rounded pod time offset;
            // at 125_400 ms with offset 120.0 it emits 5. Negative values are not emitted.
            AdEvent.AdEventType.AD_PROGRESS ->
                TimeUnit.MILLISECONDS.toSeconds(playerBridge?.currentPosition ?: 0L)
                    .minus(ad?.adPodInfo?.timeOffset?.roundToInt() ?: 0)
                    .let { progress ->
                        if (progress >= 0) {
                            _state.tryEmit(
                                AdsState.AdProgress(
                                    progress.getSecond(),
                                    ad?.duration?.roundToLong().getSecond()
                                )
                            )
                        }
                    }

            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                // Lets the interactive ad service finish its ad when the SDK hands control back to
                // content.
                amazonInteractiveAdsService?.completeAd()
            }

            else -> {}
        }
    }

    /**
     * Derives length, preroll flag and pod position as AD_BREAK_STARTED does, but takes the first
     * wrapper creative id; also called after a rewarded truex close.
     */
    private fun adBreakEnd(adEvent: AdEvent) {
        val currentPosition = playerBridge?.currentPosition ?: 0L
        val cuePoint = streamManager?.cuePoints?.findNearest(currentPosition)
        _state.tryEmit(
            AdsState.AdBreakEnd(
                ((cuePoint?.endTimeMs ?: 0) - (cuePoint?.startTimeMs ?: 0))
                    .millis,
                (cuePoint?.startTimeMs ?: 0) < 1,
                adId = adEvent.ad?.adId,
                adCreativeId = adEvent.ad?.adWrapperCreativeIds?.firstOrNull(),
                adBreakId = adEvent.ad?.adId,
                adBreakName = if ((cuePoint?.startTimeMs ?: 0) < 1) "Preroll" else "Midroll",
                adPodPosition = streamManager?.cuePoints?.indexOf(cuePoint)?.plus(1) ?: 0,
            )
        )
    }

    /**
     * Shared by the COMPLETED event and the truex close callback.
     */
    private fun adComplete() {
        amazonInteractiveAdsService?.completeAd()
        _trueXAdRunning.tryEmit(false)
        _state.tryEmit(AdsState.AdComplete)
    }

    /**
     * Cue points in content time; the chapter list is used only when no StreamManager exists, not
     * when the SDK list is empty.
     */
    private fun mapCuePoints(): List<Long> =
        streamManager?.cuePoints?.map { getContentTimeForStreamTime(it.startTimeMs) } ?: chapterStartTimes


    override fun onAdError(event: AdErrorEvent) {
        // An error keeps SDK cue points if a StreamManager is already loaded, otherwise falls back
        // to the chapter starts.
        _videoUrl.tryEmit(AdUrlState.Error)
        _cuePoints.tryEmit(mapCuePoints())
    }

    override fun onAdsManagerLoaded(event: AdsManagerLoadedEvent) {
        streamManager = event.streamManager
        _streamManagerInstance.tryEmit(event.streamManager)
        val adsRenderingSettings = imaSdkFactory.createAdsRenderingSettings()
        streamManager?.apply {
            // Listeners are attached before init so events raised during init are received.
            addAdErrorListener(this@SSAI)
            addAdEventListener(this@SSAI)
            init(adsRenderingSettings)
        }
    }

    /**
     * Polls every 200 ms. When a played cue point starts within the next 300 ms, it waits half
     * the remaining gap and then seeks past that cue point's end. For example, at position 10_000
     * with a start of 10_240 it waits 120 ms and seeks to the end.
     */
    private fun observePlayedAds() {
        scope.launch {
            while (true) {
                // Ends the loop once release cancels the scope; delay is cancellable too.
                ensureActive()
                delay(200)
                val currentPosition = playerBridge?.currentPosition ?: 0
                val cuePoint = streamManager?.cuePoints?.find {
                    currentPosition < it.startTimeMs && it.startTimeMs - 300 <= currentPosition
                }
                if (cuePoint != null && cuePoint.isPlayed) {
                    // The find requires the start to lie after the captured position, so this gap
                    // is positive and gets halved.
                    val isPlayButtonAckTime = Math.abs(currentPosition - cuePoint.startTimeMs)
                    val playButtonAck = if (isPlayButtonAckTime > 0) isPlayButtonAckTime / 2 else isPlayButtonAckTime

                    delay(playButtonAck)
                    // Jumps over a break already marked played so it is not shown again.
                    playerBridge?.seekTo(cuePoint.endTimeMs)
                    Timber.d("Seeking to ${cuePoint.endTimeMs}")
                }
            }
        }
    }

    fun skipCurrentAd() {
        val current = state.value
        // Only acts while the last state is an ad state; otherwise returns without seeking.
        if (current !is AdsState.AdBreakStart && current !is AdsState.AdStarted && current !is AdsState.AdProgress) return
        val currentPosition = playerBridge?.currentPosition ?: 0L
        val cuePoint = streamManager?.cuePoints?.findNearest(currentPosition)
        cuePoint?.let {
            playerBridge?.changeStreamTimeTo(it.endTimeMs, true)
        }
    }

    private fun onAdStarted(adEvent: AdEvent): Boolean {
        val ad = adEvent.ad
        val currentPosition = playerBridge?.currentPosition ?: 0
        // A true[X] companion takes precedence over an Amazon ad. The result is true whenever
        // either kind was found, unless the true[X] payload fails to decode.
        getTruexCompanionAd(ad)?.let {
            val url = it.resourceValue
            if (getJSONObjectFromBase64DataURL(url) == null) return false
            // The ad duration is in seconds; toLong truncates, so 30.7 becomes 30_000 ms.
            playTruex(url, TimeUnit.SECONDS.toMillis(ad.duration.toLong()), currentPosition, adEvent)
            return true
        } ?: getAmazonIva(ad)?.let {
            playIva(it)
            return true
        }
        return false
    }


    /**
     * Pauses the player and shows the truex ad; the close callback is registered before startAd.
     * On close, a rewarded viewer jumps to the end of the nearest break, while otherwise (or
     * without a cue point) playback moves to progress plus duration, e.g. 60_000 + 30_000 =
     * 90_000. It then completes the ad, emits AdBreakEnd only when rewarded, and resumes.
     */
    private fun playTruex(interactiveAdUrl: String, duration: Long, progress: Long, adEvent: AdEvent) {
        val json = getJSONObjectFromBase64DataURL(interactiveAdUrl)

        // The payload was already checked in onAdStarted; it is decoded again here.
        json ?: return
        truexAdsService.addOnInteractiveAdCloseCallback { rewarded ->
            truexAdsService.destroy()
            if (rewarded) {
                val currentPosition = playerBridge?.currentPosition ?: 0L
                val cuePoint = streamManager?.cuePoints?.findNearest(currentPosition)
                if (cuePoint != null) {
                    playerBridge?.changeStreamTimeTo(cuePoint.endTimeMs, false)
                } else {
                    playerBridge?.changeStreamTimeTo(progress + duration)
                }
            } else {
                playerBridge?.changeStreamTimeTo(progress + duration)
            }
            adComplete()
            if (rewarded) {
                adBreakEnd(adEvent)
            }
            playerBridge?.resume()
        }
        truexAdsService.startAd(interactiveAdContainer, json)
        _trueXAdRunning.tryEmit(true)
        playerBridge?.pause()
    }

    private fun playIva(ad: Ad) {
        amazonInteractiveAdsService?.startAd(ad)
    }

    private fun getJSONObjectFromBase64DataURL(url: String): JSONObject? {
        return try {
            // Removes the data-URL prefix wherever it appears; a bad Base64 payload or invalid
            // JSON ends in the catch and yields null.
            val data = url.replace("data:application/json;base64,", "")
            val decodedBytes = Base64.decode(data, Base64.DEFAULT)
            JSONObject(String(decodedBytes, Charsets.UTF_8))
        } catch (e: Exception) {
            null
        }
    }

    private fun getTruexCompanionAd(ad: Ad?): CompanionAd? =
        ad?.companionAds?.find { it.apiFramework == "truex" }


    private fun getAmazonIva(ad: Ad?): Ad? =
        if (ad?.adSystem.equals("Amazon", true)
            && !ad?.traffickingParameters.isNullOrEmpty()
        ) {
            ad
        } else null

}
