/*
 * Starts MainActivity under Robolectric with a view link or a voice-search extra and checks where
 * it lands. For screen links, the test reads the destination and argument of the main nav
 * controller's top back stack entry. For player links, it reads the videoId extra of the
 * PlayerActivity intent the app started. One StubBackend runs for the whole class, and its start()
 * result is put in the tveapps.backend system property before any launch. Koin is stopped after
 * each test.
 */
package com.prinoza.android.tveapps.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.leanback.widget.VerticalGridView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.prinoza.android.tveapps.HostTestRunner
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.deeplink.useMatchersOfThisKoin
import com.prinoza.android.tveapps.app.feature.main.TabItem
import com.prinoza.android.tveapps.app.feature.player.PlayerActivity
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/**
 * MainActivity started with a deep link or a voice extra, as the launcher, a search or Alexa
 * starts it, against the stand-in backend: each TVE matcher family opens its screen.
 */
@RunWith(HostTestRunner::class)
class MainActivityIntentTest {

    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once per class. The property is cleared in stopBackend so later test classes
            // do not see it.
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

    @Before
    fun matchersOfThisKoin() = useMatchersOfThisKoin()

    @After
    fun tearDown() = stopKoin()

    private lateinit var activity: MainActivity

    /** Launches MainActivity with [intent] and lets the splash, the backend's answers and the link run. */
    private fun <T> start(intent: Intent, check: (NavController) -> T): T {
        // setup() takes the activity through create, start and resume before the loop below lets
        // its posted work run.
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // 80 rounds of 100 ms advance the main looper by 8 s of fake time and also sleep 8 s of
        // real time, so work done on other threads can post back before the check.
        repeat(80) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        // A missing nav host, or a fragment of another type, fails here with a cast exception.
        return check((activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController)
    }

    /** The video id of the PlayerActivity the app started last, if any. */
    private fun startedPlayer(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        ?.takeIf { it.component?.className == PlayerActivity::class.java.name }?.getStringExtra("videoId")

    /** The screen [link] opens and its [argument], as (destination, argument, value). */
    private fun opens(link: String, argument: String) = start(Intent(Intent.ACTION_VIEW, Uri.parse(link))) {
        // With no back stack entry, all three nullable parts are null and the Triple comparison
        // fails.
        val entry = it.currentBackStackEntry
        Triple(entry?.destination?.id, argument, entry?.arguments?.get(argument))
    }

    /** The video id of the player [link] starts (the player is an activity of its own). */
    private fun plays(link: String) = start(Intent(Intent.ACTION_VIEW, Uri.parse(link))) { startedPlayer() }

    @Test
    fun `a tab link opens the main screen showing that tab`() {
        // Here the selected tab comes in as TabItem.MOVIES. The tabs themselves are a
        // NavHostFragment nested in fcv_placeholder of the main fragment.
        assertEquals(Triple(R.id.main_fragment, "selectedTab", TabItem.MOVIES), opens("historyplus://Movies", "selectedTab"))
        val main = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        val tabs = main.childFragmentManager.findFragmentById(R.id.fcv_placeholder) as NavHostFragment
        assertEquals(R.id.movie_index_fragment, tabs.navController.currentDestination?.id)
        // Moving down the index grid to its second section half-dims the preview (GridFocusDimmer).
        val index = tabs.childFragmentManager.primaryNavigationFragment!!.requireView()
        // The selection is set directly rather than by a key press, and the looper then gets 1 s
        // of fake time to apply the dimming.
        index.requireViewById<VerticalGridView>(R.id.vgv_list).selectedPosition = 1
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertEquals(0.5f, index.requireViewById<View>(R.id.vp_preview).alpha)
    }

    @Test
    fun `a series link opens the series page`() =
        assertEquals(Triple(R.id.series_detail_fragment, "id", "s1"), opens("historyplus://Show/s1", "id"))

    @Test
    fun `an episode link without a provider sign-in opens the provider sign-in for its video`() =
        assertEquals(Triple(R.id.auth_fragment, "videoId", "vs1e101"), opens("historyplus://Show/s1/s1e101", "videoId"))

    @Test
    fun `a movie link opens the movie page`() =
        assertEquals(Triple(R.id.movie_detail_fragment, "id", "m1"), opens("historyplus://Movie/m1", "id"))

    @Test
    fun `a special link opens the special page`() =
        assertEquals(Triple(R.id.special_detail_fragment, "id", "sp1"), opens("historyplus://Special/sp1", "id"))

    @Test
    fun `a player link outside the wall starts the player`() = assertEquals("vm1", plays("historyplus://VideoPlayer/vm1"))

    @Test
    fun `a select link starts the player on the episode's video`() =
        assertEquals("vs1e102", plays("historyplus://select/pid/s1e102"))

    @Test
    fun `an Alexa search extra plays the program it names`() {
        // ACTION_MAIN carries no link data, so only the alexa_directive and EPISODE_FILTER extras
        // choose program m2, whose expected video is vm2.
        val intent = Intent(Intent.ACTION_MAIN).putExtra("alexa_directive", true).putExtra("EPISODE_FILTER", "m2")
        assertEquals("vm2", start(intent) { startedPlayer() })
    }
}
