/*
 * Checks how AnalyticsManager passes events to the Amplitude, heartbeat, Comscore, Nielsen and
 * Adobe clients. Koin hands out recorder objects that append one line per call to a single shared
 * list, so one assertEquals checks which clients got an event and in what order. Each params
 * object given to setup lists allowedEvents, and the expected logs follow those sets. Koin must be
 * started before the manager is built and is stopped after each test.
 */
package com.prinoza.android.tveapps.analytics

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaObject
import com.prinoza.android.tveapps.analytics.adobe.AdobeApi
import com.prinoza.android.tveapps.analytics.amplitude.AmplitudeApi
import com.prinoza.android.tveapps.analytics.comscore.ComscoreClient
import com.prinoza.android.tveapps.analytics.data.AmplitudeParams
import com.prinoza.android.tveapps.analytics.data.AnalyticStreamType
import com.prinoza.android.tveapps.analytics.data.AnalyticVideoContentType
import com.prinoza.android.tveapps.analytics.data.AnalyticsMetadata
import com.prinoza.android.tveapps.analytics.data.BrandType
import com.prinoza.android.tveapps.analytics.data.ComscoreParams
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventNames
import com.prinoza.android.tveapps.analytics.data.NielsenParams
import com.prinoza.android.tveapps.analytics.data.PlatformType
import com.prinoza.android.tveapps.analytics.data.TVEAdobeParams
import com.prinoza.android.tveapps.analytics.data.TveHeartbeatParams
import com.prinoza.android.tveapps.analytics.heartbeat.HeartbeatClient
import com.prinoza.android.tveapps.analytics.nielsen.NielsenClient
import com.prinoza.android.tveapps.provider.HtmlProvider
import com.prinoza.android.tveapps.provider.TimeProvider
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.Second
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * Events go through AnalyticsManager to the TVE analytics, whose SDK clients are replaced by
 * recorders writing into one ordered call log.
 */
class AnalyticsManagerTest {

    /**
     * Shared, ordered log. Every recorder appends here, so a test compares the exact call sequence
     * across all clients at once.
     */
    private val calls = mutableListOf<String>()
    /**
     * Context data of each heartbeat session start, kept apart from calls so the playback test can
     * check single entries. That test expects exactly one start.
     */
    private val heartbeatContext = mutableListOf<Map<String, String>>()

    /**
     * Only logEvent is recorded, with its properties printed as JSON. User id and user property
     * calls are ignored, and getUserId reports no user.
     */
    private val amplitude = object : AmplitudeApi {
        override fun logEvent(eventType: String, eventProperties: JSONObject?) {
            calls += "amplitude $eventType $eventProperties"
        }
        override fun setUserId(userId: String?, startNewSession: Boolean) {}
        override fun getUserId(): String? = null
        override fun setUserProperties(userProperties: JSONObject) {}
    }

    /**
     * The media object is printed as a sorted map so its keys come out in a fixed order. All three
     * trackEvent overloads log the same line, so the log does not show which overload ran.
     * Progress updates are not recorded.
     */
    private val heartbeat = object : HeartbeatClient {
        override fun trackSessionStart(mediaInfo: MediaObject, contextData: Map<String, String>) {
            calls += "heartbeat sessionStart ${mediaInfo.toSortedMap()}"
            heartbeatContext += contextData
        }
        override fun trackPlay() { calls += "heartbeat play" }
        override fun trackPause() { calls += "heartbeat pause" }
        override fun trackEvent(event: MediaHeartbeat.Event) { calls += "heartbeat $event" }
        override fun trackEvent(event: MediaHeartbeat.Event, info: MediaObject) { calls += "heartbeat $event" }
        override fun trackEvent(event: MediaHeartbeat.Event, info: MediaObject?, contextData: Map<String, String>) {
            calls += "heartbeat $event"
        }
        override fun trackComplete() { calls += "heartbeat complete" }
        override fun trackSessionEnd() { calls += "heartbeat sessionEnd" }
        override fun updateProgress(second: Second) {}
    }

    private val comscore = object : ComscoreClient {
        override fun fireNewSession() { calls += "comscore newSession" }
        override fun firePlay() { calls += "comscore play" }
        override fun firePause() { calls += "comscore pause" }
        override fun fireEnd() { calls += "comscore end" }
        override fun updateMetadata(contentMetadata: Map<String, String?>, eventType: Int) {
            // Only four metadata keys are kept, so the expected line does not depend on the other
            // fields. eventType prints as its raw number, 112 in the playback test.
            calls += "comscore metadata $eventType ${contentMetadata.filterKeys { it in setOf("c3", "c4", "ns_st_cl", "ns_st_pr") }}"
        }
    }

    /**
     * Every Nielsen call is recorded, with metadata printed as its JSON text.
     */
    private val nielsen = object : NielsenClient {
        override fun play(channelName: String) { calls += "nielsen play $channelName" }
        override fun loadMetadata(metadata: JSONObject) { calls += "nielsen metadata $metadata" }
        override fun setPlayheadPosition(position: Long) { calls += "nielsen playhead $position" }
        override fun stop() { calls += "nielsen stop" }
        override fun end() { calls += "nielsen end" }
    }

    /**
     * Actions and states are both logged with the event name and the full context map, so Adobe's
     * computed fields appear in the expected strings.
     */
    private val adobe = object : AdobeApi {
        override fun trackAction(contextData: Map<String, Any?>, event: Event) {
            calls += "adobe action ${event.eventName} $contextData"
        }
        override fun trackState(contextData: Map<String, Any?>, event: Event) {
            calls += "adobe state ${event.eventName} $contextData"
        }
    }

    /**
     * Built fresh in setUp for each test, after Koin has started.
     */
    private lateinit var manager: AnalyticsManager

    @Before
    fun setUp() {
        // The factories return this test's own recorder objects on every resolve, so any client
        // the analytics code takes from Koin writes into calls. startKoin fails if Koin is already
        // running, which is why tearDown stops it.
        startKoin {
            modules(module {
                factory<AmplitudeApi> { amplitude }
                factory<HeartbeatClient> { heartbeat }
                factory<ComscoreClient> { comscore }
                factory<NielsenClient> { nielsen }
                factory<AdobeApi> { adobe }
                // The time is fixed at 0 ms and HTML is returned unchanged, so logged values
                // depend neither on the clock nor on HTML conversion.
                single<TimeProvider> { object : TimeProvider { override fun currentTime() = Millisecond(0) } }
                single<HtmlProvider> { object : HtmlProvider { override fun fromHtml(html: String) = html } }
            })
        }
        manager = AnalyticsManager()
        // The order of this params list is the order in which the playback test expects the
        // clients to be called for a single event.
        manager.setup(
            listOf(
                AmplitudeParams(
                    "key", "Android TV",
                    allowedEvents = setOf(EventNames.OpenScreen, EventNames.VideoSessionStart)
                ),
                TveHeartbeatParams(
                    PlatformType.ANDROID_TV, BrandType.HISTORY, "5.0", "device", "ad-1", "server", 50,
                    "his", "player", false, setOf(EventNames.VideoSessionStart)
                ),
                ComscoreParams(
                    "History", "pub", "secret",
                    allowedEvents = setOf(EventNames.VideoSessionStart, EventNames.VideoStart)
                ),
                NielsenParams("app", "History", "dcr", "INFO", setOf(EventNames.VideoSessionStart)),
                TVEAdobeParams(
                    PlatformType.ANDROID_TV, BrandType.HISTORY, "5.0", "device", "ad-1", "org", "suite",
                    "server", false, setOf(EventNames.HomeScreenLoad, EventNames.VideoStart)
                )
            )
        )
    }

    @After
    fun tearDown() {
        // Without this, the next test's startKoin would fail because a Koin context already
        // exists.
        stopKoin()
    }

    @Test
    fun `a screen view reaches Amplitude and Adobe with their fields`() {
        // OpenScreen is listed only in Amplitude's allowedEvents and HomeScreenLoad only in
        // Adobe's, so each event produces exactly one line.
        manager.sendEvent(Event.OpenScreen("Home Screen", "Home"))
        manager.sendEvent(Event.HomeScreenLoad())

        // Besides the page fields, the Adobe context holds values taken from TVEAdobeParams (appID
        // 5.0, deviceID ad-1, brandPrefix HIS) and fixed fields for provider, sign-in and email
        // status.
        assertEquals(
            listOf(
                """amplitude Open Screen {"Screen Type":"Home Screen","Title":"Home"}""",
                "adobe state Home Screen Load {appID=5.0, platformBrand=AndroidTV:History, tveProviderName=none, " +
                    "deviceID=ad-1, gigyaID=none, ssoSignInStatus=0, isTveAuthenticated=0, brandPrefix=HIS, " +
                    "emailStatus=Not-Subscribed, pageName=Home, screenLevelOne=Home}"
            ),
            calls
        )
    }

    @Test
    fun `a playback start reaches every video client in setup order`() {
        // A duration of 1,800,000 ms appears as length=1800.0 in heartbeat, ns_st_cl=1800000 in
        // Comscore and length 1800 in Nielsen. completeEpisodeFlag true gives LF in Amplitude and
        // isfullepisode y in Nielsen.
        val video = AnalyticsMetadata(
            videoId = "v1", programName = "Show", programTitle = "Title", publisherBrandName = "Brand",
            duration = Millisecond(1_800_000), completeEpisodeFlag = true, seasonNumber = "1", episodeNumber = "2",
            streamType = AnalyticStreamType.VOD, videoContentType = AnalyticVideoContentType.EPISODE,
            programId = "p1", streamId = "s1"
        )

        // Amplitude, heartbeat, Comscore and Nielsen all allow VideoSessionStart, and Adobe does
        // not. This event yields Amplitude's Video Start line, heartbeat sessionStart then play,
        // Comscore newSession and metadata, and Nielsen play and metadata.
        manager.sendEvent(Event.VideoSessionStart(video))
        // VideoStart is listed only by Comscore and Adobe, so this event adds just comscore play
        // and the Adobe action.
        manager.sendEvent(Event.VideoStarted(video))

        // All calls for the first event come before those for the second, and within each event
        // the clients follow the setup order.
        assertEquals(
            listOf(
                "amplitude Video Start {\"Series Title\":\"Show\",\"Video Title\":\"Title\",\"LF vs SF\":\"LF\"," +
                    "\"Episode Number\":\"2\",\"Season\":\"1\",\"Is Behind Wall\":\"No\",\"Watch Type\":\"Streaming\"," +
                    "\"Video Type\":\"Episode\",\"FastFollow vs Library\":\"Library\",\"Program ID\":\"p1\"," +
                    "\"Google DFP Stream ID\":\"s1\"}",
                "heartbeat sessionStart {id=v1, length=1800.0, mediaType=Video, name=Title, streamType=vod}",
                "heartbeat play",
                "comscore newSession",
                "comscore metadata 112 {c3=History, c4=Show, ns_st_cl=1800000, ns_st_pr=Title}",
                "nielsen play History",
                "nielsen metadata {\"type\":\"content\",\"assetid\":\"v1\",\"program\":\"Show\",\"title\":\"Title\"," +
                    "\"length\":1800,\"isfullepisode\":\"y\",\"adloadtype\":\"2\",\"crossId1\":\"\"}",
                "comscore play",
                "adobe action Video Start {dfp_stream_id=s1, Network Name=Brand}"
            ),
            calls
        )
        // single() fails unless exactly one heartbeat session start happened.
        val context = heartbeatContext.single()
        assertEquals("AndroidTV:History", context["platformBrand"])
        // Joins the version 5.0 and the number 50 from TveHeartbeatParams as 5.0 (50).
        assertEquals("5.0 (50)", context["appID"])
        // Expected for this complete episode, which Amplitude likewise marks LF.
        assertEquals("Longform", context["longForm"])
        assertEquals("Episode", context["seriesType"])
        assertEquals("2", context["episodeNumber"])
    }
}
