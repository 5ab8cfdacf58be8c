/*
 * Wraps one MediaHeartbeat instance and forwards each tracking call to it unchanged, filling in
 * null where an overload has no info or context. The configuration is built once from
 * HeartbeatParams at construction. An inner delegate answers the tracker's queries by reading the
 * playhead that was last set through updateProgress.
 */
package com.prinoza.android.tveapps.analytics.heartbeat

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaHeartbeatConfig
import com.adobe.primetime.va.simple.MediaObject
import com.prinoza.android.tveapps.analytics.data.HeartbeatParams
import com.prinoza.android.tveapps.utils.model.Second

class HeartbeatClientImpl(private val params: HeartbeatParams) : HeartbeatClient {

    private val config: MediaHeartbeatConfig = provideMediaHeartbeatConfig()
    /**
     * The config property must stay declared above this one, because property initializers run in
     * order and the tracker receives the config when it is constructed.
     */
    private val mediaHeartbeat = MediaHeartbeat(MediaHeartbeatDelegate(), config)

    /**
     * Only updateProgress writes this field, and only the delegate reads it, so the tracker sees
     * whichever second was pushed last, starting at zero.
     */
    private var progress: Second = Second.zero

    override fun trackSessionStart(mediaInfo: MediaObject, contextData: Map<String, String>) {
        mediaHeartbeat.trackSessionStart(mediaInfo, contextData)
    }

    override fun trackPlay() {
        mediaHeartbeat.trackPlay()
    }

    override fun trackPause() {
        mediaHeartbeat.trackPause()
    }

    override fun trackEvent(event: MediaHeartbeat.Event) {
        mediaHeartbeat.trackEvent(event, null, null)
    }

    override fun trackEvent(
        event: MediaHeartbeat.Event,
        info: MediaObject
    ) {
        mediaHeartbeat.trackEvent(event, info, null)
    }

    override fun trackEvent(
        event: MediaHeartbeat.Event,
        info: MediaObject?,
        contextData: Map<String, String>
    ) {
        mediaHeartbeat.trackEvent(event, info, contextData)
    }

    override fun trackComplete() {
        mediaHeartbeat.trackComplete()
    }

    override fun trackSessionEnd() {
        mediaHeartbeat.trackSessionEnd()
    }

    override fun updateProgress(second: Second) {
        this.progress = second
    }

    private fun provideMediaHeartbeatConfig(): MediaHeartbeatConfig {
        val config = com.adobe.primetime.va.simple.MediaHeartbeatConfig()
        config.debugLogging = params.isDebug
        config.trackingServer = params.trackingServer
        config.appVersion = params.appVersion.toString()
        config.channel = params.channel
        config.playerName = params.playerName
        // SSL is switched on whatever the params say.
        config.ssl = true
        return config
    }

    inner class MediaHeartbeatDelegate : MediaHeartbeat.MediaHeartbeatDelegate {
        /**
         * Returns a fresh empty object on every query, so no quality values reach the tracker
         * through this path.
         */
        override fun getQoSObject(): MediaObject = MediaObject()

        override fun getCurrentPlaybackTime(): Double {
            return progress.value.toDouble()
        }
    }
}
