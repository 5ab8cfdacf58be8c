/*
 * Loads movie and special detail pages through their view models against StubBackend. It checks
 * the title, the My List flag, the spinner and the My List button. DetailViewModel.load starts
 * loadDetailInfo and waits until viewState no longer reports loading. Each test cancels its view
 * models' scopes before Koin stops.
 */
package com.prinoza.android.tveapps.app.feature.detail

import android.os.Looper
import com.prinoza.android.tveapps.HostTestRunner
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import org.koin.core.parameter.parametersOf
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.component.ProgramDetailInfoComponent

/** Movie and special detail pages show the catalogue's program and its lists. */
@RunWith(HostTestRunner::class)
class DetailLoadTest {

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
     * Up to 50 rounds, each advancing the main looper 100 ms and sleeping 100 ms of real time for
     * network replies. A timeout returns quietly, leaving the failure to the assertions that
     * follow.
     */
    private fun awaitUntil(done: () -> Boolean) {
        repeat(50) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    private fun DetailViewModel.load(id: String): DetailViewModel = apply {
        loadDetailInfo(id)
        awaitUntil { !viewState.value.isLoading }
    }

    @Test
    fun `movie m1 and special sp1 open with their details`() {
        val movie = GlobalContext.get().get<MovieDetailViewModel>().load("m1")
        assertEquals("The Long Road" to true, movie.detailInfo.value.run { title to actions.inMyList })
        // SpecialDetailViewModel takes one Koin parameter, so it is resolved with parametersOf.
        val special = GlobalContext.get().get<SpecialDetailViewModel> { parametersOf("") }.load("sp1")
        assertEquals("Midnight Concert" to false, special.detailInfo.value.run { title to actions.inMyList })
        // Outside a ViewModelStore nothing clears them: stop their list loads before the next test.
        listOf(movie, special).forEach { it.viewModelScope.cancel() }
    }

    @Test
    fun `a movie the catalogue lacks takes the spinner down`() {
        // The catalogue has no m404, yet the load must still end with isLoading false.
        val movie = GlobalContext.get().get<MovieDetailViewModel>().load("m404")
        assertEquals(false, movie.viewState.value.isLoading)
        movie.viewModelScope.cancel()
    }

    @Test
    fun `the My List button shows only for a viewer signed in to a profile`() {
        val movie = GlobalContext.get().get<MovieDetailViewModel>().load("m1")
        // The same component is filled twice from the loaded detail, with showMyListButton forced
        // off and then on. The My List icon's visibility is read after each fill.
        val component = ProgramDetailInfoComponent(RuntimeEnvironment.getApplication())
        val shown = listOf(false, true).map { signedIn ->
            component.setData(movie.detailInfo.value.run { copy(actions = actions.copy(showMyListButton = signedIn)) })
            component.requireViewById<View>(R.id.iv_exist).visibility == View.VISIBLE
        }
        assertEquals(listOf(false, true), shown)
        // The loaded detail itself hides the button, as this test's viewer has no profile; the
        // copies above change only what the component shows.
        assertEquals(false, movie.detailInfo.value.actions.showMyListButton)
        movie.viewModelScope.cancel()
    }
}
