/*
 * Declares the playback-tracking calls that analytics code makes against MediaHeartbeat: session
 * start and end, play, pause, completion, and typed events with optional media info and context
 * data. It also has a setter for the current playhead.
 */
package com.prinoza.android.tveapps.analytics.heartbeat

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaObject
import com.prinoza.android.tveapps.utils.model.Second

interface HeartbeatClient {
    fun trackSessionStart(mediaInfo: MediaObject, contextData: Map<String, String>)
    fun trackPlay()
    fun trackPause()
    fun trackEvent(event: MediaHeartbeat.Event)
    fun trackEvent(
        event: MediaHeartbeat.Event,
        info: MediaObject
    )
    fun trackEvent(
        event: MediaHeartbeat.Event,
        info: MediaObject?,
        contextData: Map<String, String>
    )
    fun trackComplete()
    fun trackSessionEnd()
    fun updateProgress(second: Second)
}
