/*
 * Checks the Live TV tab in two ways. First, its view model's now-playing details must follow the
 * StubBackend schedule. Second, the tab must show an error text when the backend address points
 * where nothing answers. That second test builds MainActivity, waits for the main fragment and
 * navigates the inner tab host to Live TV.
 */
package com.prinoza.android.tveapps.app.feature.livetv

import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.prinoza.android.tveapps.HostTestRunner
import com.prinoza.android.tveapps.NavGraphMainComponentsDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.MainActivity
import com.prinoza.android.tveapps.base.utils.extentions.getCurrentNavigationFragment
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/** Live TV shows what the stand-in schedule has on air now and next. */
@RunWith(HostTestRunner::class)
class LiveTvLoadTest {

    companion object {
        private lateinit var backend: StubBackend
        /**
         * Kept so the second test can restore the working address after pointing the app
         * elsewhere.
         */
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
    fun tearDown() = stopKoin()

    /**
     * Up to 600 rounds, each 100 ms of looper time and 100 ms of sleep, about a minute in all; a
     * timeout returns quietly.
     */
    private fun awaitUntil(done: () -> Boolean) {
        repeat(600) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    @Test
    fun `now playing and up next follow the schedule`() {
        val viewModel = GlobalContext.get().get<LiveTvViewModel>()
        viewModel.refresh()
        awaitUntil { !viewModel.data.value.isLoading }
        val details = viewModel.data.value.details!!
        val schedule = listOf("Harbor Lights", "The Long Road", "Midnight Concert", "Desert Kitchen")
        // The show must be one of the schedule's four titles, and the next show must start exactly
        // when this one ends. The details' text is the failure message.
        assertTrue(details.toString(), details.showName in schedule && details.upNextStartDate == details.endDate)
    }

    @Test
    fun `a failed load says so on the live TV tab`() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        awaitUntil { root.currentDestination?.id == R.id.main_fragment }
        // The tab host is the fcv_placeholder NavHostFragment inside the fragment that the root
        // navigation shows.
        val tabs = main.supportFragmentManager.getCurrentNavigationFragment()!!.childFragmentManager
            .findFragmentById(R.id.fcv_placeholder) as NavHostFragment
        // Nothing answers on port 1.
        System.setProperty("tveapps.backend", "http://127.0.0.1:1")
        try {
            tabs.navController.navigate(NavGraphMainComponentsDirections.actionToLivetvFragment())
            // Read anew on each call; null while the view or its text is absent.
            val date = { tabs.requireView().findViewById<TextView>(R.id.tv_date)?.text?.toString() }
            awaitUntil { date() == "Something went wrong. Please try again." }
            assertEquals("Something went wrong. Please try again.", date())
        } finally {
            System.setProperty("tveapps.backend", base)
        }
    }
}
