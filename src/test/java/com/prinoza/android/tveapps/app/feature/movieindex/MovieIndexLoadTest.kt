package com.prinoza.android.tveapps.app.feature.movieindex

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
import com.prinoza.android.tveapps.app.feature.common.model.ListSection
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.app.models.DeferredData
import kotlinx.coroutines.cancel

/** The movie index lists the catalogue's movie previews and movies. */
@RunWith(HostTestRunner::class)
class MovieIndexLoadTest {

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

    private fun awaitUntil(done: () -> Boolean) {
        repeat(50) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    @Test
    fun `the movie index shows the catalogue's movies`() {
        val viewModel = GlobalContext.get().get<MovieIndexViewModel>()
        viewModel.loadData()
        awaitUntil { viewModel.data.value is DeferredData.Success }
        val sections = (viewModel.data.value as DeferredData.Success).data
        assertEquals("The Long Road Trailer", sections.filterIsInstance<ListSection.StandardSwimlane>().first().list.first().slot1)
        val grid = sections.filterIsInstance<ListSection.StandardGrid>().first()
        assertEquals(listOf("The Long Road", "Winter Cabin", "Deep Water", "Night Crossing"), grid.list.map { it.metaInfo.title })
        viewModel.viewModelScope.cancel()
    }
}
