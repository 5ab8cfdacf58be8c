/*
 * Runs SeriesDetailViewModel from the app's Koin graph against a StubBackend that is started once
 * for the class. The tests load a series, then poll the main looper until the episodes swimlane in
 * the list matches what they expect. The second test checks that a missing series ends the loading
 * state.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail

import android.os.Looper
import com.prinoza.android.tveapps.HostTestRunner
import com.prinoza.android.tveapps.app.feature.seriesdetail.model.SeriesSection
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/** The series detail screen lists the catalogue's seasons and the first season's episodes. */
@RunWith(HostTestRunner::class)
class SeriesDetailLoadTest {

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
     * awaitEpisodes polls up to 50 rounds of 100 ms for the first episodes section whose names
     * pass done. If none passes, it returns the single section there is, and single() fails the
     * test if there is no section or more than one.
     */
    private fun SeriesDetailViewModel.awaitEpisodes(done: (List<String>) -> Boolean): SeriesSection.EpisodesSwinlane {
        repeat(50) {
            val episodes = list.value.filterIsInstance<SeriesSection.EpisodesSwinlane>().firstOrNull()
            if (episodes != null && done(episodes.episodes.map { it.name })) return episodes
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        return list.value.filterIsInstance<SeriesSection.EpisodesSwinlane>().single()
    }

    @Test
    fun `s1 lists its seasons and the selected season's episodes`() {
        // The view model is created with the parameter false.
        val viewModel = GlobalContext.get().get<SeriesDetailViewModel> { parametersOf(false) }
        viewModel.fetchDetailData("s1")
        val first = viewModel.awaitEpisodes { it.isNotEmpty() }
        // The seasons are listed in catalogue order, and the episodes shown are those of the first
        // season.
        assertEquals(listOf("s1season1", "s1season2"), first.seasons.map { it.seasonId })
        assertEquals(listOf("A Storm Rolls In", "Low Tide"), first.episodes.map { it.name })

        // Selecting the second season replaces the episodes in the section and moves isSelected to
        // that season.
        viewModel.selectSeason("s1season2")
        val second = viewModel.awaitEpisodes { it == listOf("New Keeper") }
        assertEquals(listOf("New Keeper"), second.episodes.map { it.name })
        assertEquals("s1season2", second.seasons.single { it.isSelected }.seasonId)
    }

    @Test
    fun `a series the catalogue lacks takes the spinner down`() {
        val viewModel = GlobalContext.get().get<SeriesDetailViewModel> { parametersOf(false) }
        viewModel.fetchDetailData("s404")
        // The run label lets return@run leave both the loop and the block at once, whereas
        // return@repeat would only end the current round.
        run {
            repeat(50) {
                if (!viewModel.viewState.value.isLoading) return@run
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
            }
        }
        assertEquals(false, viewModel.viewState.value.isLoading)
    }
}
