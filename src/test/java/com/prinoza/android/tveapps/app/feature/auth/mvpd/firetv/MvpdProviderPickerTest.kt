/*
 * Drives the Fire TV provider picker's two view models against StubBackend. The select model loads
 * the main providers, and the search model lists all providers and narrows them by a query. Both
 * come from the test application's Koin after the config is fetched. Results are awaited by
 * running the main looper while network replies arrive on other threads.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd.firetv

import android.os.Looper
import com.prinoza.android.tveapps.HostTestRunner
import com.prinoza.android.tveapps.app.models.DeferredData
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import kotlinx.coroutines.runBlocking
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

/**
 * The Fire TV provider picker: the main providers (tier 1) and the search over all providers the
 * requestor's configuration on the stand-in backend lists.
 */
@RunWith(HostTestRunner::class)
class MvpdProviderPickerTest {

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
     * Up to 100 rounds: run the main looper, return the first state that passes test, else sleep
     * 50 ms. After about 5 seconds it fails, reporting the last state.
     */
    private fun <T> await(state: () -> T, test: (T) -> Boolean): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            state().takeIf(test)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("state stayed ${state()}")
    }

    @Test
    fun `the picker shows the main providers and the search filters all by name`() {
        val koin = GlobalContext.get()
        // Fetched before the view models run, as the app does at its splash.
        runBlocking { koin.get<ConfigRepository>().getConfig() }
        val select = koin.get<MvpdSelectProviderViewModel>()
        val search = koin.get<MvpdSearchProviderViewModel>()

        select.loadData()
        val main = await({ select.mvpdDataState.value }) { it !is DeferredData.Loading }
        assertEquals(listOf("Stub TV Provider"), (main as DeferredData.Success).data.map { it.name })
        // Before any query the search lists both providers of the configuration; the query "cab"
        // leaves only one.
        assertEquals(2, await({ search.mvpdSearchedDataState.value }) { it.isNotEmpty() }.size)
        search.searchProvidersBy("cab")
        assertEquals(listOf("LocalCable"), await({ search.mvpdSearchedDataState.value }) { it.size == 1 }.map { it.id })
    }
}
