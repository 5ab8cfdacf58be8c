/*
 * Loads the documentaries index through its view model and StubBackend, then checks the filter
 * names and the grid titles. It then picks a genre and checks that the grids shrink to the
 * matching card. grids() reads each section as a StandardGrid and keeps only card titles, so the
 * tests compare plain nested lists.
 */
package com.prinoza.android.tveapps.app.feature.documentaryindex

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
import com.prinoza.android.tveapps.app.models.DeferredData

/** The documentaries index offers the genres of its grid; picking one narrows the grid. */
@RunWith(HostTestRunner::class)
class DocumentaryIndexFilterTest {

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
     * Up to 50 rounds of 100 ms looper time plus 100 ms of real sleep. A timeout returns quietly,
     * and the next assertion fails.
     */
    private fun awaitUntil(done: () -> Boolean) {
        repeat(50) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    /**
     * Throws if data is not Success or if any section is not a StandardGrid.
     */
    private fun DocumentaryIndexViewModel.grids(): List<List<String>> =
        (data.value as DeferredData.Success).data.map { (it as ListSection.StandardGrid).list.map { card -> card.metaInfo.title } }

    @Test
    fun `a genre filter narrows the documentaries`() {
        val viewModel = GlobalContext.get().get<DocumentaryIndexViewModel>()
        viewModel.loadData()
        awaitUntil { viewModel.data.value is DeferredData.Success }
        // "All" comes first, ahead of the two genres found in the grids.
        assertEquals(listOf("All", "Music", "Documentary"), viewModel.filters.value)
        assertEquals(listOf(listOf("Midnight Concert", "Ocean Giants"), listOf("Oceans", "Documentaries")), viewModel.grids())
        viewModel.selectFilter("Documentary")
        awaitUntil { viewModel.grids().size == 1 }
        assertEquals(listOf(listOf("Ocean Giants")), viewModel.grids())
    }
}
