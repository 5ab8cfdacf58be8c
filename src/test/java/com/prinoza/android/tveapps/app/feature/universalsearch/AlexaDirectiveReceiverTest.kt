/*
 * Sends the voice agent's directive broadcast while MainActivity runs and follows its effect
 * through navigation to the search screen's results. The intent is limited to the app's own
 * package, so it can only be delivered to a receiver declared for this app. The test then waits in
 * turn for the Home fragment, for SearchFragment inside MainFragment's nested host and for the
 * results list to show a title from StubBackend. Each wait uses await, which advances the main
 * looper in 50 ms steps with real sleeps between them and fails after 600 rounds.
 */
package com.prinoza.android.tveapps.app.feature.universalsearch

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.android.tveapps.HostTestRunner
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.MainActivity
import com.prinoza.android.tveapps.app.feature.main.MainFragment
import com.prinoza.android.tveapps.app.feature.search.SearchFragment
import com.prinoza.android.tveapps.base.utils.extentions.getCurrentNavigationFragment
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/** The voice agent's directive broadcast reaches the manifest's receiver, and the app acts on it. */
@RunWith(HostTestRunner::class)
class AlexaDirectiveReceiverTest {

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

    @Test
    fun `a search directive on Home opens the search screen with the results for its term`() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Home has to be the current destination before the broadcast goes out, because the
        // directive is sent while on Home.
        val home = await({ main.supportFragmentManager.getCurrentNavigationFragment() }) { it is MainFragment }!!

        // The payload gives the term both as a Video entity and as transcribed text; the test only
        // checks that harbor reaches the search field and the results.
        main.sendBroadcast(
            Intent("com.amazon.alexa.vsk_app_agent_api.ACTION_ALEXA_DIRECTIVE").setPackage(main.packageName)
                .putExtra(AlexaDirectiveReceiver.EXTRA_DIRECTIVE_NAME, "SearchAndDisplayResults")
                .putExtra(
                    AlexaDirectiveReceiver.EXTRA_DIRECTIVE_PAYLOAD,
                    """{"entities":[{"type":"Video","value":"harbor"}],"searchText":{"transcribed":"harbor"}}"""
                )
        )

        // The tab's screen, in MainFragment's own nav host.
        val tabs = home.childFragmentManager.findFragmentById(R.id.fcv_placeholder)!!
        // SearchFragment is looked up as the first child of the tab host, not in the activity's
        // own nav host.
        val search = await({ tabs.childFragmentManager.fragments.firstOrNull() }) { it is SearchFragment }!!
        assertEquals("harbor", search.requireView().requireViewById<EditText>(R.id.et_search).text.toString())
        // The cast to ListAdapter gives access to currentList, which fills only after the search
        // request has been answered.
        val results = search.requireView().requireViewById<RecyclerView>(R.id.vgv_search_results).adapter as ListAdapter<*, *>
        // Matched through the list's toString, so Harbor Lights only has to appear somewhere in an
        // item's printed form.
        await({ results.currentList.toString() }) { it.contains("Harbor Lights") }
    }

    /** Runs the main looper until [state] passes [test] (network replies arrive on other threads). */
    private fun <T> await(state: () -> T, test: (T) -> Boolean): T {
        // 600 rounds of 50 ms looper time plus 50 ms of sleep: about thirty seconds of real sleep
        // at most, plus the work done on the looper.
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            state().takeIf(test)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("state stayed ${state()}")
    }
}
