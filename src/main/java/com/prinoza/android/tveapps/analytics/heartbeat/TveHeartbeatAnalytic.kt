/*
 * Translates player analytics events into Adobe media heartbeat calls on a HeartbeatClient,
 * building media objects and context-data maps from each event's property list. User properties
 * pushed through updateProperty are kept in fields and merged into every context map by
 * addGlobalParams, together with app version, brand, platform and advertising id from the
 * constructor params. A play flag records whether playback is reported as running, so a pre-roll
 * ad break that arrives before playback reports play first. Session start is always sent before
 * play within a branch, and closeSession reports completion before ending the session.
 */
package com.prinoza.android.tveapps.analytics.heartbeat

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaObject
import com.prinoza.android.tveapps.analytics.Analytic
import com.prinoza.android.tveapps.analytics.orNone
import com.prinoza.android.tveapps.analytics.data.AnalyticStreamType
import com.prinoza.android.tveapps.analytics.data.BrandType
import com.prinoza.android.tveapps.analytics.data.ContinuousPlaySource
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.PlatformType
import com.prinoza.android.tveapps.analytics.data.TveHeartbeatParams
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.utils.extentions.toSecond
import com.prinoza.android.tveapps.utils.model.Second
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class TveHeartbeatAnalytic(
    private val params: TveHeartbeatParams,
    private val client: HeartbeatClient,
) : Analytic<TveHeartbeatParams>(params) {
    /**
     * These five fields are written only by updateProperty and read only by addGlobalParams; until
     * a property arrives they report "none", 0 or "Not-Subscribed".
     */
    private var mvpdProviderName: String? = null
    private var isTveAuthenticated = false
    private var gigyaId: String? = null
    private var isSSOProfileLogin = false
    private var isSubscribed = false
    /**
     * Set true on session start, resume, live program change (through closeSession) and pre-roll;
     * set false only on pause; read only when an ad pod starts.
     */
    private var isPlay = AtomicBoolean(false)

    override fun sendEvent(event: Event) {
        when (event) {
            is Event.VideoSessionStart -> {
                // The context map from mapValue already contains the global params, so the session
                // start carries both video and user data.
                client.trackSessionStart(
                    mapStartSessionMediaObject(event.eventProperties),
                    mapValue(event.eventProperties))
                isPlay.set(true)
                client.trackPlay()
            }
            is Event.VideoResumed -> {
                isPlay.set(true)
                client.trackPlay()
            }
            is Event.VideoPaused -> {
                isPlay.set(false)
                client.trackPause()
            }
            is Event.LiveStreamProgramChange -> {
                // On a live program change the old session is completed and ended, then a new
                // session starts from the new program's properties; isPlay stays true from
                // closeSession.
                closeSession()
                client.trackSessionStart(
                    mapStartSessionMediaObject(event.eventProperties),
                    mapValue(event.eventProperties))
                client.trackPlay()
            }
            is Event.VideoCompleted -> {
                closeSession()
            }
            is Event.AdPodStarted -> {
                if (!isPlay.get()) {
                    // The filter guarantees the match is an IsPreRoll, so the nullable cast cannot
                    // fail; with no such property, or a value other than true, no play is
                    // reported.
                    val prerole = event.eventProperties.firstOrNull { p -> p is EventProperty.IsPreRoll} as EventProperty.IsPreRoll?
                    if(prerole?.value == true) {
                        // A pre-roll before playback: report play before the ad break starts.
                        isPlay.set(true)
                        client.trackPlay()
                    }
                }
                // The ad break start is tracked whether or not play was reported above.
                client.trackEvent(
                    MediaHeartbeat.Event.AdBreakStart,
                    createAdBreakMediaObject(event.eventProperties),
                    mapAdValue(event.eventProperties))
            }
            is Event.AdPodEnded -> {
                client.trackEvent(MediaHeartbeat.Event.AdBreakComplete)
            }
            is Event.AdStarted -> {
                client.trackEvent(
                    MediaHeartbeat.Event.AdStart,
                    createAdMediaObject(event.eventProperties),
                    mapAdValue(event.eventProperties))
            }
            is Event.AdComplete -> {
                client.trackEvent(MediaHeartbeat.Event.AdComplete)
            }
            is Event.ChapterStarted ->{
                // The return leaves sendEvent, so a live stream's chapter start sends nothing at
                // all.
                if (isLiveStream(event.eventProperties)) return
                client.trackEvent(
                    MediaHeartbeat.Event.ChapterStart,
                    createChapterMediaObject(event.eventProperties),
                    mapValue(event.eventProperties))
            }
            is Event.ChapterCompleted ->{
                client.trackEvent(MediaHeartbeat.Event.ChapterComplete)
            }
            is Event.BufferStart -> {
                // Buffer events carry an empty MediaObject; only the context map holds data.
                client.trackEvent(
                    MediaHeartbeat.Event.BufferStart,
                    MediaObject(),
                    mapValue(event.eventProperties))
            }
            is Event.BufferComplete -> {
                client.trackEvent(
                    MediaHeartbeat.Event.BufferComplete,
                    MediaObject(),
                    mapValue(event.eventProperties))
            }
            is Event.BitrateChange -> {
                // When the bitrate is missing or not positive, createQoSMediaObject yields null
                // and that null is passed on as the media object.
                client.trackEvent(
                    MediaHeartbeat.Event.BitrateChange,
                    createQoSMediaObject(event.eventProperties),
                    mapValue(event.eventProperties))
            }
            else -> {/* no-op */}
        }
    }

    private fun createQoSMediaObject(properties: List<EventProperty<*>>): MediaObject? {
        val bitrate = properties.firstOrNull { p -> p is EventProperty.Bitrate} as EventProperty.Bitrate?
        return bitrate?.value?.toInt()?.takeIf { it > 0 }?.let {
            MediaHeartbeat.createQoSObject(it.toLong(), -1.0, -1.0, -1)
        }
    }

    // Chapter start is not tracked for live streams.
    private fun isLiveStream(eventProperties: List<EventProperty<*>>): Boolean {
        // A missing VideoType property counts as not live, so chapters are then tracked.
        val liveStream = eventProperties.firstOrNull { p -> p is EventProperty.VideoType} as EventProperty.VideoType?
        return liveStream?.value == AnalyticStreamType.LIVE
    }

    // Reports the video as completed and ends the current session.
    private fun closeSession() {
        isPlay.set(true) // a following pre-roll won't trigger trackPlay
        // Completion is reported before the session end, matching the order in both callers.
        client.trackComplete()
        client.trackSessionEnd()
    }

    override fun updateProgress(progress: Long){
        // The raw progress value is wrapped in Second without conversion.
        client.updateProgress(Second(progress))
    }

    /**
     * The string values may be null; addGlobalParams later reports null or blank names and ids as
     * "none".
     */
    override fun <T>updateProperty(property: UserProperty<out T>) {
        when (property) {
            is UserProperty.MvpdProviderName -> mvpdProviderName = property.value as String?
            is UserProperty.MvpdStatus -> isTveAuthenticated = property.value as Boolean
            is UserProperty.GigyaId -> gigyaId = property.value as String?
            is UserProperty.SsoStatus -> isSSOProfileLogin = property.value as Boolean
            is UserProperty.NewsletterStatus -> isSubscribed = property.value as Boolean
            else -> {}
        }
    }

    /**
     * Properties are scanned in order, so a later duplicate overwrites an earlier one; missing
     * properties leave an empty name and zero numbers.
     */
    private fun createChapterMediaObject(properties:List<EventProperty<*>>) : MediaObject {
        var name = ""
        var position = 0L
        var length = 0.0

        properties.forEach { p ->
            when (p) {
                is EventProperty.ChapterNumber -> position = p.value.toLong()
                is EventProperty.ChapterName -> name = p.value
                is EventProperty.ChapterStartTime -> length = p.value.value.toDouble()
                else -> {}
            }
        }

        return MediaHeartbeat.createChapterObject(name, position, 0.0, length)
    }


    /**
     * The start time is converted with toSecond; absent properties give an empty name, position 0
     * and start 0.0.
     */
    private fun createAdBreakMediaObject(properties:List<EventProperty<*>>): MediaObject {
        var name = ""
        var position = 0L
        var startTime = 0.0

        properties.forEach { p ->
            when (p) {
                is EventProperty.AdPodPosition -> position = p.value.toLong()
                is EventProperty.AdBreakName -> name = p.value
                is EventProperty.AdBreakStartTime -> startTime = toSecond(p.value)
                else -> {}
            }
        }

        // Debug-level log of the values handed to the ad break object, tagged with TAG.
        Timber.tag(TAG).d("createAdBreakObject [name=$name, position=$position, startTime=$startTime]")
        return MediaHeartbeat.createAdBreakObject(name, position, startTime)
    }

    /**
     * Missing properties leave empty strings and zeros; the ad length is converted with toSecond.
     */
    private fun createAdMediaObject(properties:List<EventProperty<*>>) : MediaObject {
        var name = ""
        var position = 0L
        var adId = ""
        var length = 0.0

        // AdPosition is 1-based, and the ad object gets it 1-based as well.
        properties.forEach { p ->
            when (p) {
                is EventProperty.AdName -> name = p.value
                is EventProperty.AdPosition -> position = p.value.toLong()
                is EventProperty.AdId -> adId = p.value
                is EventProperty.AdLength -> length = toSecond(p.value)
                else -> {}
            }
        }

        Timber.tag(TAG).d("createAdObject [name=$name, adId=$adId, position=$position, length=$length]")
        return MediaHeartbeat.createAdObject(name, adId, position, length)
    }

    private fun mapStartSessionMediaObject(eventProperties: List<EventProperty<*>>): MediaObject {
        var name = ""
        var id = ""
        var length = 0.0
        // Stays "vod" when the event carries no VideoType property.
        var type = "vod"

        eventProperties.forEach { p ->
            when (p) {
                is EventProperty.VideoTitle -> name = p.value
                is EventProperty.VideoId -> id = p.value
                is EventProperty.VideoDuration -> length = toSecond(p.value)
                is EventProperty.VideoType -> type = when (p.value) {
                    AnalyticStreamType.VOD -> "vod"
                    AnalyticStreamType.LIVE -> "live"
                }
                else -> {}
            }
        }

        return MediaHeartbeat.createMediaObject(name, id, length, type, MediaHeartbeat.MediaType.Video)
    }

    // Global params added to the context data:
    // "tveProviderName"
    // "isTveAuthenticated"
    // "appID"
    // "brandPrefix"
    // "platformBrand"
    // "gigyaID"
    // "ssoSignInStatus"
    // "deviceID"
    // "emailStatus"
    internal fun addGlobalParams(contextData: MutableMap<String, String>) {
        // Null, empty and blank names all become "none": null turns into "" through orEmpty, and
        // ifBlank then swaps it.
        contextData["tveProviderName"] = mvpdProviderName.orEmpty().ifBlank{ "none" }
        // Booleans go out as "1" or "0", not "true" or "false".
        contextData["isTveAuthenticated"] = if(isTveAuthenticated) 1.toString() else 0.toString()
        contextData["appID"] = params.appVersionName
        contextData["brandPrefix"] = getPrefix(params.brand)
        // For example ANDROID_TV with HISTORY gives "AndroidTV:History"; a brand outside the four
        // listed gives "AndroidTV:".
        contextData["platformBrand"] = "${getValue(params.platform)}:${getValue(params.brand)}"
        contextData["gigyaID"] = gigyaId.orEmpty().ifBlank{ "none" }
        contextData["ssoSignInStatus"] = if(isSSOProfileLogin) 1.toString() else 0.toString()
        contextData["deviceID"] = params.advertisingId.orNone()
        contextData["emailStatus"] = if(isSubscribed) "Subscribed" else "Not-Subscribed"
    }

    /**
     * Ad-specific keys are put first and the global params after them; none of the keys overlap in
     * this code.
     */
    private fun mapAdValue(properties:List<EventProperty<*>>) : Map<String, String> =  mutableMapOf<String, String>().apply {
        properties.forEach { p ->
            when (p) {
                is EventProperty.AdCreativeId -> put("videoAdCreativeId", p.value)
                is EventProperty.AdId -> put("videoAdId", p.value)
                is EventProperty.AdPodPosition -> put("adPosition", p.value.toInt().toString())
                is EventProperty.AdBreakId ->put("podId", p.value)
                is EventProperty.AdBreakName -> put("podName", p.value)
                else -> {}
            }
        }
        Timber.tag(TAG).d("add properties: $this")
        addGlobalParams(this)
    }

    /**
     * Global params go in first, so any event key sharing a name with one would overwrite it.
     */
    private fun mapValue(properties: List<EventProperty<*>>) : Map<String, String> = mutableMapOf<String, String>().apply {
        addGlobalParams(this)

        // When IsLongForm is present and false, season, episodeNumber and fastFollowVsArchive are
        // all reported as "Shortform" whatever their own values are.
        val fastFallorNot = properties.firstOrNull { p -> p is EventProperty.IsLongForm} as EventProperty.IsLongForm?
        fastFallorNot?.let {
            put("longForm", if(it.value) "Longform" else "Shortform")
        }

        val playlist = properties.firstOrNull { p -> p is EventProperty.PlaylistTitle} as EventProperty.PlaylistTitle?
        put("playlistName", playlist?.value.orNone())

        properties.forEach { p ->
            when (p) {
                is EventProperty.VideoCategory ->       put("seriesName", p.value)
                is EventProperty.IsFastFollow ->        put(
                    "fastFollowVsArchive",  when {
                        // Traced cases: IsLongForm false gives "Shortform"; IsLongForm true or
                        // absent with IsFastFollow true gives "FastFollow"; with IsFastFollow
                        // false it gives "Archive".
                        fastFallorNot != null && !fastFallorNot.value -> "Shortform"
                        p.value -> "FastFollow"
                        else -> "Archive"
                    } )
                is EventProperty.SeasonNumber ->        put(
                    "season", when {
                        fastFallorNot != null && !fastFallorNot.value -> "Shortform"
                        else -> p.value
                    } )
                is EventProperty.DaysSincePremiere -> put("daysSincePremiere", (p.value.toInt().takeIf { it > 0 } ?: 0).toString() )
                is EventProperty.DaysSinceAvailable -> put("daysSinceAvailability", (p.value.toInt().takeIf { it > 0 } ?: 0).toString())
                is EventProperty.VideoContentType -> put("seriesType", p.value.value)
                is EventProperty.EpisodeNumber ->        put(
                    "episodeNumber", when {
                        fastFallorNot != null && !fastFallorNot.value -> "Shortform"
                        else -> p.value
                    } )
                is EventProperty.VideoPplId -> put("videoPPLID", p.value)
                is EventProperty.IsBehindWall -> put("isBehindWall", (if(p.value) 1 else 0).toString() )
                is EventProperty.MediaTitle -> put("clipTitle", p.value)
                is EventProperty.ContinuousPlay -> put("continuousPlay", getContinuousPlayValue(p) )
                is EventProperty.VideoResume -> put("videoResume", p.value.toString())
                else ->{}
            }
        }
    }

    /**
     * The when has no else, so every ContinuousPlaySource constant must be mapped for this to
     * compile.
     */
    private fun getContinuousPlayValue(continuousPlay: EventProperty.ContinuousPlay) = when (continuousPlay.value) {
        ContinuousPlaySource.AUTOPLAY ->
            "autoplay"
        ContinuousPlaySource.USERCLICK ->
            "userclick"
        ContinuousPlaySource.NONE->
            "none"
    }

    /**
     * Brands other than the four listed map to an empty prefix.
     */
    internal fun getPrefix(brand: BrandType): String {
        return when (brand) {
            BrandType.AETV -> "AETV"
            BrandType.FYI -> "FYI"
            BrandType.HISTORY -> "HIS"
            BrandType.LIFETIME -> "MYL"
            else -> ""
        }
    }

    /**
     * Brands other than the four listed map to "", which leaves the brand half of platformBrand
     * empty.
     */
    internal fun getValue(brand: BrandType): String {
        return when (brand) {
            BrandType.AETV -> "A&E"
            BrandType.FYI -> "FYI"
            BrandType.HISTORY -> "History"
            BrandType.LIFETIME -> "Lifetime"
            else -> ""
        }
    }

    /**
     * There is no else branch, so a new PlatformType constant must be mapped here before the code
     * compiles.
     */
    internal fun getValue(platform: PlatformType): String {
        return when (platform) {
            PlatformType.ANDROID_TV -> "AndroidTV"
            PlatformType.FIRE_TV -> "FireTV"
            PlatformType.ANDROID -> "Android"
        }
    }

    companion object {
        /**
         * Tag for the Timber debug logs written while building ad objects and ad context maps.
         */
        private const val TAG = "TveHeartbeat"
    }
}
