/*
 * Starts MainActivity with Koin factories for AmplitudeApi and AdobeApi that write each call into
 * one shared list. It runs the main looper for a fixed time, then compares the whole list with the
 * expected events in order. Both factories are loaded into the test application's Koin before the
 * activity is built, so the analytics code receives the recorders.
 */
package com.prinoza.android.tveapps.app.feature.home

import android.os.Looper
import com.prinoza.android.tveapps.BuildConfig
import com.prinoza.android.tveapps.HostTestRunner
import com.prinoza.android.tveapps.analytics.adobe.AdobeApi
import com.prinoza.android.tveapps.analytics.amplitude.AmplitudeApi
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.MainActivity
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/**
 * Home shown at start, with the analytics the stub config sets up: its screen view reaches the
 * Amplitude and Adobe clients (recorders in one call log here) in the order and with the fields
 * the code builds.
 */
@RunWith(HostTestRunner::class)
class HomeScreenViewTest {

    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend(0)
            System.setProperty("tveapps.backend", backend.start())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            System.clearProperty("tveapps.backend")
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Shared by both recorders, so the list keeps the order of calls across the two clients.
     */
    private val calls = mutableListOf<String>()

    private val clients = module {
        factory<AmplitudeApi> {
            object : AmplitudeApi {
                /**
                 * Records the event type and the properties' JSON text, which prints as null when
                 * no properties are passed.
                 */
                override fun logEvent(eventType: String, eventProperties: JSONObject?) {
                    calls += "amplitude $eventType $eventProperties"
                }
                /**
                 * User id and user properties are not recorded, so calls to them add nothing to
                 * the list.
                 */
                override fun setUserId(userId: String?, startNewSession: Boolean) {}
                override fun getUserId(): String? = null
                override fun setUserProperties(userProperties: JSONObject) {}
            }
        }
        factory<AdobeApi> {
            object : AdobeApi {
                /**
                 * Actions and states are told apart by their prefix; each entry shows the event
                 * name and the context map's text.
                 */
                override fun trackAction(contextData: Map<String, Any?>, event: Event) {
                    calls += "adobe action ${event.eventName} $contextData"
                }
                override fun trackState(contextData: Map<String, Any?>, event: Event) {
                    calls += "adobe state ${event.eventName} $contextData"
                }
            }
        }
    }

    @Test
    fun `Home shown at start sends its screen view and row events`() {
        // Must come before buildActivity so that the events sent at start reach the recorders.
        loadKoinModules(clients)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // A fixed 80 rounds, about 8 seconds of looper time, with no early exit, so the events
        // sent after the rows load also land before the comparison.
        repeat(80) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }

        // Adobe's global variables, as TVEAdobeAnalytic adds them to every call.
        val global = "appID=${BuildConfig.VERSION_NAME}, platformBrand=AndroidTV:History, tveProviderName=none, " +
            "deviceID=none, gigyaID=none, ssoSignInStatus=0, isTveAuthenticated=0, brandPrefix=HIS, emailStatus=Not-Subscribed"
        // assertEquals on the whole list fails on any missing, extra or reordered call.
        assertEquals(
            listOf(
                // HomeFragment.onStart: the screen view.
                "adobe state Home Screen Load {$global, pageName=Home, screenLevelOne=Home}",
                """amplitude Open Screen {"Screen Type":"Home Screen","Title":"Home"}""",
                // HomeViewModel, once the rows are loaded: the load event again and what the rows hold.
                "adobe state Home Screen Load {$global, pageName=Home, screenLevelOne=Home}",
                "adobe action Continue Watching Present {$global, continueWatchingPresent=0}",
                "adobe action My List Present {$global, mylistPresent=0}",
            ),
            calls
        )
    }
}
