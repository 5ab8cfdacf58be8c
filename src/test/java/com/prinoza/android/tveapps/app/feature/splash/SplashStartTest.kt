/*
 * Launches MainActivity against a StubBackend and checks where the splash navigation ends. The
 * companion starts the backend once per class and puts its address in the tveapps.backend system
 * property before any test builds the app. tearDown resets the backend's minimum version and stops
 * Koin, so the next test begins with a fresh graph and the default config. setMinimumVersion posts
 * to the stub's control endpoint, and start pumps the main looper while real time passes so that
 * network replies can arrive.
 */
package com.prinoza.android.tveapps.app.feature.splash

import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.MainActivity
import com.prinoza.android.tveapps.app.feature.info.Params
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import com.prinoza.android.tveapps.HostTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/**
 * The start from MainActivity against the stand-in backend: the splash fetches the config and goes
 * on to the main screen, unless the config asks for a newer app version.
 */
@RunWith(HostTestRunner::class)
class SplashStartTest {

    companion object {
        private lateinit var backend: StubBackend
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend(0)
            base = backend.start()
            System.setProperty("tveapps.backend", base)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            System.clearProperty("tveapps.backend")
        }
    }

    @After
    fun tearDown() {
        // Restores the default minimum, because the backend is shared by the whole class and a
        // raised value would otherwise carry over into the next test.
        setMinimumVersion("1.0.0")
        stopKoin()
    }

    private fun setMinimumVersion(version: String) {
        val connection = URL("$base/stub/minimumVersion?version=$version").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        // A non-200 answer means the stub did not take the new version, so the test fails here
        // rather than at a later navigation check.
        assertEquals(200, connection.responseCode)
    }

    /** Launches MainActivity and lets the splash's work and the backend's answers run. */
    private fun start(): NavController {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Sixty rounds of 100 ms looper time plus 100 ms of real sleep, about six seconds; the
        // loop has no exit condition, so every start takes the full time.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        return navController
    }

    @Test
    fun `the stub config takes the start to the main screen`() {
        assertEquals(R.id.main_fragment, start().currentDestination?.id)
    }

    @Test
    fun `a minimum version above the app's stops the start at the update message`() {
        // A minimum far above the app's own version makes the config ask for an upgrade.
        setMinimumVersion(Int.MAX_VALUE.toString())

        val navController = start()

        assertEquals(R.id.info_dialog, navController.currentDestination?.id)
        // The dialog's Params come from the current entry's arguments under the key params;
        // requestKey tells the force-upgrade dialog apart from other info dialogs.
        val params = navController.currentBackStackEntry?.arguments?.getParcelable<Params>("params")
        assertEquals(SplashFragment.FORCE_UPGRADE_DIALOG, params?.requestKey)
        // The splash stays on the back stack just below the dialog, so the dialog was opened from
        // the splash instead of after moving on.
        assertEquals(R.id.splash_fragment, navController.previousBackStackEntry?.destination?.id)
    }
}
