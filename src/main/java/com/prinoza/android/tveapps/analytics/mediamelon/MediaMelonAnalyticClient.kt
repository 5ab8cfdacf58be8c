/*
 * Lists the calls MediaMelonAnalytic makes on its client, covering initialisation, handing over ad
 * components, and starting and ending video sessions. An implementation is passed in through that
 * class's constructor.
 */
package com.prinoza.android.tveapps.analytics.mediamelon

import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.android.exoplayer2.ExoPlayer
import org.json.JSONObject

interface MediaMelonAnalyticClient {
    fun init()
    fun endVideoSession()
    /**
     * exoPlayer is null when no player has been registered. url, id and title arrive as empty
     * strings when the event lacked them.
     */
    fun startVideoSession(exoPlayer: ExoPlayer?,
                          url: String,
                          id: String,
                          title: String,
                          metadata: JSONObject,
                          pplId: String?,
                          isBehindWall: Boolean?,
                          streamId: String?,
                          isLiveTv: Boolean)
    fun initStreamManager(streamManager: StreamManager?)
    fun initAdsLoader(adsLoader: AdsLoader?)
    fun reportStartAfterAdBreakEnded()
}
