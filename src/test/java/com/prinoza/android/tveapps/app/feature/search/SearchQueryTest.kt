/*
 * Runs SearchViewModel from the app's Koin graph against a StubBackend that is started once for
 * the class. Each test issues a query and then polls the main looper until the view state leaves
 * Loading.
 */
package com.prinoza.android.tveapps.app.feature.search

import android.os.Looper
import com.prinoza.android.tveapps.HostTestRunner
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
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/** Search against the stand-in backend's catalogue. */
@RunWith(HostTestRunner::class)
class SearchQueryTest {

    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend(0)
            // The backend's base URL is set as the tveapps.backend system property before any
            // test.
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

    private fun search(query: String, times: Int = 1): SearchViewState {
        val viewModel = GlobalContext.get().get<SearchViewModel>()
        // With times above 1, the same query is sent again back to back, before the first one
        // ends.
        repeat(times) { viewModel.searchProgramsByQuery(query) }
        // The loop polls for up to 50 rounds of 100 ms. Once the state leaves Loading, the
        // remaining rounds skip straight through, and the last state is returned even if it is
        // still Loading.
        repeat(50) {
            if (viewModel.viewState.value != SearchViewState.Loading) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        return viewModel.viewState.value
    }

    @Test
    fun `a catalogue title gives results, nonsense gives the empty state`() {
        val found = search("Harbor") as SearchViewState.Result
        assertTrue(found.items.toString(), found.items.toString().contains("Harbor Lights"))
        // The empty state carries the query that found nothing.
        assertEquals(SearchViewState.Empty("zzqxv"), search("zzqxv"))
    }

    @Test
    fun `the same query sent again while it runs still gives its results`() {
        assertTrue(search("Harbor", times = 2) is SearchViewState.Result)
    }
}
