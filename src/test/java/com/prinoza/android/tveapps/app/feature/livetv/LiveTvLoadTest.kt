package com.prinoza.android.tveapps.app.feature.livetv

import android.os.Looper
import com.prinoza.android.tveapps.HostTestRunner
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/** Live TV shows what the stand-in schedule has on air now and next. */
@RunWith(HostTestRunner::class)
class LiveTvLoadTest {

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
    fun `now playing and up next follow the schedule`() {
        val viewModel = GlobalContext.get().get<LiveTvViewModel>()
        viewModel.refresh()
        awaitUntil { !viewModel.data.value.isLoading }
        val details = viewModel.data.value.details!!
        val schedule = listOf("Harbor Lights", "The Long Road", "Midnight Concert", "Desert Kitchen")
        assertTrue(details.toString(), details.showName in schedule && details.upNextStartDate == details.endDate)
    }
}
