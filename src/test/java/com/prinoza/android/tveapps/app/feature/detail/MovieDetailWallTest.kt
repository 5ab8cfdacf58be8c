package com.prinoza.android.tveapps.app.feature.detail

import android.os.Looper
import com.prinoza.android.tveapps.HostTestRunner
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
 * The wall on the detail page: for a signed-out viewer a movie behind the provider wall shows the
 * lock, which leads to provider sign-in, in place of play; a free movie plays.
 */
@RunWith(HostTestRunner::class)
class MovieDetailWallTest {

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
    fun `a signed-out viewer must sign in to play a walled movie but not a free one`() {
        // The splash has fetched the config.
        runBlocking { GlobalContext.get().get<ConfigRepository>().getConfig() }
        val needsAuth = listOf("m4", "m1").associateWith { id ->
            val viewModel = GlobalContext.get().get<MovieDetailViewModel>()
            viewModel.loadDetailInfo(id)
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (viewModel.detailInfo.value.metaInfo.assetId == id) return@associateWith viewModel.detailInfo.value.actions.isNeedAuth
                Thread.sleep(100)
            }
            throw AssertionError("detail of $id did not load")
        }
        assertEquals(mapOf("m4" to true, "m1" to false), needsAuth)
    }
}
