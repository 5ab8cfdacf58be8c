/*
 * Resolves TopicDetailsViewModel from the Koin graph with the topic id t1, against a StubBackend,
 * and checks the unfiltered program list and then the list after a subtopic filter is chosen.
 * awaitUntil pumps the main looper for up to about ten seconds. titles reads the program titles
 * from the single StandardGrid section of a successful load.
 */
package com.prinoza.android.tveapps.app.feature.topicdetails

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
import org.koin.core.parameter.parametersOf

/** The topic page lists the topic's programs; a subtopic filter narrows them. */
@RunWith(HostTestRunner::class)
class TopicDetailsLoadTest {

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
        // Returns silently after 50 rounds instead of failing, so a timeout shows up as the next
        // assertion failing.
        repeat(50) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    /**
     * Gives null while loading or failed, or when the section is not a StandardGrid; single()
     * throws if a successful load holds anything other than exactly one section.
     */
    private fun TopicDetailsViewModel.titles(): List<String>? =
        ((data.value as? DeferredData.Success)?.data?.single() as? ListSection.StandardGrid)?.list?.map { it.metaInfo.title }

    @Test
    fun `t1 lists its programs and its subtopic filter`() {
        val viewModel = GlobalContext.get().get<TopicDetailsViewModel> { parametersOf("t1") }
        viewModel.loadData()
        awaitUntil { viewModel.data.value is DeferredData.Success }
        assertEquals(listOf("All", "Oceans"), viewModel.filters.value)
        assertEquals(4, viewModel.titles()?.size)
        viewModel.selectFilter("Oceans")
        // Waits on the size rather than on Success, since data is already Success from the first
        // load and that check would pass at once.
        awaitUntil { viewModel.titles()?.size == 2 }
        assertEquals(listOf("Deep Water", "Ocean Giants"), viewModel.titles())
    }
}
