/*
 * Turns player and ad events into Nielsen session calls. sendEvent keeps four flags and the
 * content metadata, and updateProgress and updateAdProgress read them to decide whether a playhead
 * is sent and which one. A session opens on VideoSessionStart with play and the content metadata.
 * Ad pods swap ad metadata in and put the content metadata back afterwards, a pause stops the
 * session, and VideoCompleted ends it.
 */
package com.prinoza.android.tveapps.analytics.nielsen

import com.prinoza.android.tveapps.analytics.Analytic
import com.prinoza.android.tveapps.analytics.JSONObject
import com.prinoza.android.tveapps.analytics.data.AnalyticStreamType
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.NielsenParams
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.analytics.property
import com.prinoza.android.tveapps.provider.TimeProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * Digital content ratings: loads content and ad metadata into the Nielsen session and feeds it
 * the playhead. Live streams report the wall-clock time in seconds instead of the position.
 */
class NielsenAnalytic(
    private val params: NielsenParams,
    private val client: NielsenClient,
    private val timeProvider: TimeProvider
) : Analytic<NielsenParams>(params) {

    /**
     * Formats DigitalAirDate for the airdate field, in the device's default time zone.
     */
    private val airDateFormat = SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.US)

    /**
     * Content metadata of the current session, loaded again when an ad pod ends.
     */
    private var contentMetadata: JSONObject? = null
    /**
     * Set from the stream type at session start; it picks the wall-clock playhead and the fixed
     * live length.
     */
    private var isLive = false
    private var isPaused = false
    /**
     * True from AdPodStarted to AdPodEnded; while it is set, content playheads are dropped and ad
     * playheads are sent.
     */
    private var isInAdPod = false
    /**
     * Keeps the value of the last AdPodStarted, so every AdStarted in that pod gets the same type.
     */
    private var isPreRollPod = false

    override fun sendEvent(event: Event) {
        val properties = event.eventProperties
        when (event) {
            is Event.VideoSessionStart -> {
                // isLive must be set before toContentMetadata runs, because that method reads it
                // for the length field.
                isLive = properties.property<EventProperty.VideoType>()?.value == AnalyticStreamType.LIVE
                isPaused = false
                isInAdPod = false
                contentMetadata = properties.toContentMetadata()
                client.play(params.brandName)
                contentMetadata?.let { client.loadMetadata(it) }
            }
            is Event.AdPodStarted -> {
                isInAdPod = true
                isPreRollPod = properties.property<EventProperty.IsPreRoll>()?.value == true
            }
            is Event.AdStarted -> client.loadMetadata(JSONObject {
                put("type", if (isPreRollPod) "preroll" else "midroll")
                put("assetid", properties.property<EventProperty.AdId>()?.value)
            })
            is Event.AdPodEnded -> {
                // The ad content stops; the content metadata goes back in before its playhead.
                isInAdPod = false
                client.stop()
                contentMetadata?.let { client.loadMetadata(it) }
            }
            is Event.VideoPaused -> {
                // Resuming only clears this flag; the next updateProgress sends playheads again.
                isPaused = true
                client.stop()
            }
            is Event.VideoResumed -> isPaused = false
            is Event.VideoCompleted -> {
                // Clearing the metadata makes updateProgress drop playheads until the next session
                // start, and AdPodEnded then has nothing to load back.
                contentMetadata = null
                client.end()
            }
            else -> {}
        }
    }

    /**
     * Playheads are dropped while paused and during ad pods, which report through updateAdProgress.
     */
    override fun updateProgress(progress: Long) {
        if (isPaused || isInAdPod || contentMetadata == null) return
        // Outside live streams the progress value is passed on unchanged.
        client.setPlayheadPosition(if (isLive) timeProvider.currentTime().value / 1000 else progress)
    }

    override fun updateAdProgress(progress: Long) {
        // Ad playheads go through only inside a pod and are dropped outside one.
        if (isInAdPod) client.setPlayheadPosition(progress)
    }

    override fun <T> updateProperty(property: UserProperty<out T>) {
        // Nielsen takes no user properties.
    }

    private fun List<EventProperty<*>>.toContentMetadata() = JSONObject {
        put("type", "content")
        put("assetid", property<EventProperty.VideoId>()?.value)
        put("program", property<EventProperty.ShowName>()?.value)
        put("title", property<EventProperty.VideoTitle>()?.value)
        // Live streams get the fixed length 86400. Other streams get the VideoDuration value
        // divided by 1000 with integer division, e.g. 95500 gives 95, or 0 when the duration is
        // missing.
        put("length", if (isLive) 86400 else (property<EventProperty.VideoDuration>()?.value?.value ?: 0) / 1000)
        // "y" only when IsLongForm is true; a missing value counts as "n".
        put("isfullepisode", if (property<EventProperty.IsLongForm>()?.value == true) "y" else "n")
        put("adloadtype", "2")
        // airdate is left out when DigitalAirDate is missing or not positive.
        property<EventProperty.DigitalAirDate>()?.value?.takeIf { it > 0 }
            ?.let { put("airdate", airDateFormat.format(Date(it))) }
        put("crossId1", property<EventProperty.VideoPplId>()?.value)
    }
}
