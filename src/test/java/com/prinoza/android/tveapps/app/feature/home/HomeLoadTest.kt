/*
 * Loads the home screen's rows from StubBackend through HomeViewModel. It checks, by their text,
 * that a row title and one of that row's items arrive.
 */
package com.prinoza.android.tveapps.app.feature.home

import android.os.Looper
import com.prinoza.android.tveapps.HostTestRunner
import com.prinoza.android.tveapps.app.models.DeferredData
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

/** The home screen loads its rows from the stand-in backend's catalogue. */
@RunWith(HostTestRunner::class)
class HomeLoadTest {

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
    fun `loading gives the catalogue's home rows`() {
        val viewModel = GlobalContext.get().get<HomeViewModel>()
        viewModel.loadData()
        // Each round advances the main looper 100 ms and sleeps 100 ms for network replies. Once
        // data is Success, the remaining rounds return at once without idling or sleeping.
        repeat(50) {
            if (viewModel.data.value is DeferredData.Success) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        // The rows are compared as one string, so the check holds whatever section types carry the
        // titles; the string is also the failure message.
        val rows = (viewModel.data.value as DeferredData.Success).data.toString()
        assertTrue(rows, rows.contains("New Episodes") && rows.contains("A Storm Rolls In"))
    }
}
