/*
 * Passes registration, session and ad calls to the MediaMelon SmartStreaming singleton. init
 * registers the SDK with the player name and customer details, startVideoSession opens a session
 * that endVideoSession closes, and the stream manager, ads loader and ad-break end are handed over
 * separately.
 */
package com.prinoza.android.tveapps.analytics.mediamelon

import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.android.exoplayer2.ExoPlayer
import com.mediamelon.qubit.ep.SmartStreaming
import com.prinoza.android.tveapps.analytics.data.MediaMelonParams
import org.json.JSONObject

class MediaMelonAnalyticClientImpl(private val params: MediaMelonParams) : MediaMelonAnalyticClient {

    /**
     * Fetched from getInstance on every access rather than held in a field.
     */
    private val smartStreaming: SmartStreaming get() = SmartStreaming.getInstance()

    /**
     * Registers once; later calls find the SDK registered and do nothing.
     */
    override fun init() {
        if (smartStreaming.isRegistered) return
        // Log tracing follows isDebug and is set before registering.
        smartStreaming.enableLogTrace(params.isDebug)
        smartStreaming.registerMMSmartStreaming(params.playerName, params.customerId, params.domainName)
    }

    override fun endVideoSession() {
        smartStreaming.endSession()
    }

    /**
     * The id and title go into the metadata; pplId, isBehindWall and streamId are reported as
     * custom metadata when known.
     */
    override fun startVideoSession(
        exoPlayer: ExoPlayer?, url: String, id: String, title: String, metadata: JSONObject,
        pplId: String?, isBehindWall: Boolean?, streamId: String?, isLiveTv: Boolean
    ) {
        // This writes into the caller's metadata object, which keeps videoId and assetName
        // afterwards.
        metadata.put("videoId", id).put("assetName", title)
        smartStreaming.initializeSession(exoPlayer, url, metadata, isLiveTv)
        // Custom values are reported after initializeSession and before the user-initiated
        // playback. A null value is skipped, and isBehindWall is sent as "true" or "false".
        pplId?.let { smartStreaming.reportCustomMetadata("pplId", it) }
        isBehindWall?.let { smartStreaming.reportCustomMetadata("isBehindWall", it.toString()) }
        streamId?.let { smartStreaming.reportCustomMetadata("streamId", it) }
        smartStreaming.reportUserInitiatedPlayback()
    }

    override fun initStreamManager(streamManager: StreamManager?) {
        smartStreaming.setStreamManager(streamManager)
    }

    override fun initAdsLoader(adsLoader: AdsLoader?) {
        smartStreaming.setAdsLoader(adsLoader)
    }

    override fun reportStartAfterAdBreakEnded() {
        smartStreaming.reportAdBreakEnded()
    }
}
