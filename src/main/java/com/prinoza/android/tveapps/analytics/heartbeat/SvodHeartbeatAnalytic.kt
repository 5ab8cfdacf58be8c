/*
 * Turns the app's generic analytics events into MediaHeartbeat calls on a HeartbeatClient.
 * sendEvent picks one tracker call per event type and builds media, chapter, quality and context
 * objects from the event's property list. User properties arrive separately through updateProperty
 * and are kept in fields. Those fields are then copied into the context data of each later event,
 * together with fixed app, platform and brand values. VideoSessionStart opens the session, and
 * VideoCompleted reports completion and then ends it.
 */
package com.prinoza.android.tveapps.analytics.heartbeat

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaObject
import com.prinoza.android.tveapps.analytics.Analytic
import com.prinoza.android.tveapps.analytics.orNone
import com.prinoza.android.tveapps.analytics.data.BrandType
import com.prinoza.android.tveapps.analytics.data.ContinuousPlaySource
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.PlatformType
import com.prinoza.android.tveapps.analytics.data.SvodHeartbeatParams
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.utils.extentions.toSecond
import com.prinoza.android.tveapps.utils.model.Second

class SvodHeartbeatAnalytic(
    private val params: SvodHeartbeatParams,
    private val client: HeartbeatClient,
) : Analytic<SvodHeartbeatParams>(params) {

    /**
     * These four fields hold the latest user properties and are read only when context data is
     * built, so an update affects events sent after it but not earlier ones.
     */
    private var isLoggedIn: Boolean = false
    private var subscriptionPlan: String? = null
    private var subscriptionState: String? = null
    private var gigyaId: String? = null

    override fun sendEvent(event: Event) {
        // Any event not listed falls through to the empty else branch and sends nothing to the
        // client.
        when (event) {
            is Event.VideoSessionStart -> client.trackSessionStart(
                createMediaObject(event.eventProperties),
                createContextData(event.eventProperties)
            )
            is Event.VideoCompleted -> closeSession()
            is Event.ChapterStarted -> {
                client.trackEvent(
                    MediaHeartbeat.Event.ChapterStart,
                    createChapterMediaObject(event.eventProperties),
                    createContextData(event.eventProperties)
                )
                // After the chapter-start event, the client is also told that playback is playing.
                client.trackPlay()
            }
            is Event.ChapterCompleted -> client.trackEvent(MediaHeartbeat.Event.ChapterComplete)
            is Event.BufferStart -> client.trackEvent(
                MediaHeartbeat.Event.BufferStart,
                MediaObject(),
                createContextData(event.eventProperties)
            )
            is Event.BufferComplete -> client.trackEvent(
                MediaHeartbeat.Event.BufferComplete,
                MediaObject(),
                createContextData(event.eventProperties)
            )
            is Event.VideoPaused -> client.trackPause()
            is Event.VideoResumed,
            is Event.VideoStarted -> client.trackPlay()
            is Event.BitrateChange -> client.trackEvent(
                MediaHeartbeat.Event.BitrateChange,
                createQoSMediaObject(event.eventProperties),
                createContextData(event.eventProperties)
            )
            else -> {}
        }
    }

    override fun <T> updateProperty(property: UserProperty<out T>) {
        when (property) {
            is UserProperty.SsoStatus -> isLoggedIn = property.value
            is UserProperty.SubscriptionPlan -> subscriptionPlan = property.value
            is UserProperty.SubscriptionState -> subscriptionState = property.value
            is UserProperty.GigyaId -> gigyaId = property.value
            else -> {}
        }
    }

    // QoS object only for a positive bitrate, otherwise null
    private fun createQoSMediaObject(properties: List<EventProperty<out Any>>): MediaObject? {
        // Only the first Bitrate property is used. For example, a bitrate of 2500 gives a QoS
        // object with bitrate 2500 and the other three arguments fixed at -1. Zero, a negative
        // value or a missing property gives null, which BitrateChange then passes to the client as
        // missing info.
        return (properties.find { it is EventProperty.Bitrate } as? EventProperty.Bitrate)
            ?.value
            ?.takeIf { it > 0 }
            ?.let { MediaHeartbeat.createQoSObject(it.toLong(), -1.0, -1.0, -1) }
    }

    /**
     * Missing properties leave the title and id empty and the duration at zero. When a property
     * repeats, the last one wins because each match overwrites the variable.
     */
    private fun createMediaObject(properties: List<EventProperty<out Any>>): MediaObject {
        var title = ""
        var id = ""
        var duration = Second(0)
        properties.forEach {
            when (it) {
                is EventProperty.VideoTitle -> {
                    title = it.value
                }
                is EventProperty.VideoId -> {
                    id = it.value
                }
                is EventProperty.VideoDuration -> {
                    duration = it.value.toSecond()
                }
                else -> {}
            }
        }

        // The stream type is always "vod" and the media type always video, whatever the event
        // carries.
        return MediaHeartbeat.createMediaObject(
            title,
            id,
            duration.value.toDouble(),
            "vod",
            MediaHeartbeat.MediaType.Video
        )
    }

    /**
     * Scans the properties the same way as createMediaObject, defaulting to an empty name, number
     * 0 and start time 0.0.
     */
    private fun createChapterMediaObject(properties: List<EventProperty<out Any>>): MediaObject {
        var name = ""
        var number = 0L
        var startTime = 0.0
        properties.forEach {
            when (it) {
                is EventProperty.ChapterNumber -> {
                    number = it.value.toLong()
                }
                is EventProperty.ChapterName -> {
                    name = it.value
                }
                is EventProperty.ChapterStartTime -> {
                    // ChapterStartTime holds a wrapper, so its inner value is unwrapped and then
                    // converted to Double.
                    startTime = it.value.value.toDouble()
                }
                else -> {}
            }
        }

        // The chapter length argument is always 0.0; only the name, number and start time come
        // from the event.
        return MediaHeartbeat.createChapterObject(name, number, 0.0, startTime)
    }

    private fun createContextData(properties: List<EventProperty<out Any>>): MutableMap<String, String> {
        // Global params go in first. Every key set below from event properties differs from the
        // global keys, so neither set overwrites the other.
        val map = mutableMapOf<String, String>().apply {
            addGlobalParams(this)
            // IsLongForm and PlaylistTitle are looked up with find, so the first match counts.
            // Properties in the loop below overwrite earlier ones, so there the last match counts.
            val isLongForm = (properties.find { it is EventProperty.IsLongForm } as? EventProperty.IsLongForm)
            isLongForm?.let { put("longForm", if (it.value) "Longform" else "Shortform") }
            // playlistName is always written; a missing title is passed through orNone rather than
            // skipped.
            put("playlistName", (properties.find { it is EventProperty.PlaylistTitle } as? EventProperty.PlaylistTitle)?.value.orNone())
            properties.forEach {
                when (it) {
                    is EventProperty.MediaTitle -> {
                        put("clipTitle", it.value)
                    }
                    is EventProperty.VideoCategory -> {
                        put("seriesName", it.value)
                    }
                    is EventProperty.IsFastFollow -> {
                        // Long or short form takes priority. IsLongForm false gives "Shortform"
                        // whatever IsFastFollow says. IsLongForm true or absent gives "FastFollow"
                        // for true and "Archive" for false.
                        val value = if (isLongForm != null && !isLongForm.value) "Shortform" else if (it.value) "FastFollow" else "Archive"
                        put("fastFollowVsArchive", value)
                    }
                    is EventProperty.VideoContentType -> {
                        put("seriesType", it.value.value)
                    }
                    is EventProperty.DaysSincePremiere -> {
                        // Negative day counts are left out of the map rather than sent.
                        if (it.value >= 0) {
                            put("daysSincePremiere", it.value.toString())
                        }
                    }
                    is EventProperty.VideoPplId -> {
                        put("videoPPLID", it.value)
                    }
                    is EventProperty.VideoResume -> {
                        put("videoResume", it.value.toString())
                    }
                    is EventProperty.ContinuousPlay -> {
                        put("continuousPlay", getCPlayString(it.value))
                    }
                    is EventProperty.ViewedFrom -> {
                        put("viewedFrom", it.value)
                    }
                    is EventProperty.IsWatchAgain -> {
                        put("watchAgain", if (it.value) "1" else "0")
                    }
                    is EventProperty.DaysSinceAvailable -> {
                        if (it.value >= 0) {
                            put("DaysSinceAvailable", it.value.toString())
                        }
                    }
                    is EventProperty.IsPlaylistIsMyList -> {
                        put("myList", if (it.value) "1" else "0")
                    }
                    else -> {}
                }
            }
        }

        return map
    }

    /**
     * Completion is always reported before the session is ended, and the client receives both
     * calls for every VideoCompleted event.
     */
    private fun closeSession() {
        client.trackComplete()
        client.trackSessionEnd()
    }

    // map of global params for MediaHeartbeat
    internal fun addGlobalParams(contextData: MutableMap<String, String>) {
        contextData["appID"] = params.appVersionName
        // Joins platform and brand with a colon; for example, FIRE_TV with CRIME_CENTRAL gives
        // "FireTV:AECC".
        contextData["platformBrand"] = "${getPlatformValue(params.platform)}:${getBrandValue(params.brand)}"
        // Unset or blank stored user values are left out. loggedIn is always written, and it stays
        // "0" until an SsoStatus update sets it true.
        gigyaId?.takeIf { it.isNotBlank() }?.let { contextData["gigyaID"] = it }
        contextData["loggedIn"] = if (isLoggedIn) "1" else "0"
        subscriptionPlan?.takeIf { it.isNotBlank() }?.let { contextData["subscriptionPlan"] = it }
        subscriptionState?.takeIf { it.isNotBlank() }?.let { contextData["subscriptionState"] = it }
        contextData["deviceId"] = params.advertisingId
        // The brandPrefix key is added only for the three mapped brands; every other brand leaves
        // it out.
        getBrandPrefix(params.brand)?.let { contextData["brandPrefix"] = it }
    }

    /**
     * This when has no else branch, so adding a PlatformType value requires a new case here before
     * the code compiles.
     */
    internal fun getPlatformValue(platform: PlatformType): String {
        return when (platform) {
            PlatformType.FIRE_TV -> "FireTV"
            PlatformType.ANDROID_TV -> "AndroidTV"
            PlatformType.ANDROID -> "Android"
        }
    }

    internal fun getBrandValue(brand: BrandType): String {
        return when (brand) {
            BrandType.LMC -> "LMC"
            BrandType.CRIME_CENTRAL -> "AECC"
            BrandType.HISTORY_VAULT -> "HistoryVault"
            else -> ""
        }
    }

    /**
     * For LMC and HISTORY_VAULT this differs from getBrandValue. For LMC, platformBrand ends in
     * "LMC" while brandPrefix is "LMP".
     */
    internal fun getBrandPrefix(brand: BrandType): String? {
        return when (brand) {
            BrandType.LMC -> "LMP"
            BrandType.CRIME_CENTRAL -> "AECC"
            BrandType.HISTORY_VAULT -> "HVLT"
            else -> null
        }
    }

    /**
     * Each of the three sources maps to its lowercase name, and with no else branch, every new
     * source needs a case here.
     */
    private fun getCPlayString(cPlaySource: ContinuousPlaySource): String {
        return when (cPlaySource) {
            ContinuousPlaySource.AUTOPLAY -> "autoplay"
            ContinuousPlaySource.USERCLICK -> "userclick"
            ContinuousPlaySource.NONE -> "none"
        }
    }
}
