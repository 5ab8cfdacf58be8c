package com.prinoza.android.tveapps.app.feature.auth.mvpd.androidtv

import android.os.Looper
import com.prinoza.android.tveapps.HostTestRunner
import com.prinoza.android.tveapps.app.feature.auth.mvpd.androidtv.MvpdAndroidLoginViewModel.MvpdRestViewState
import com.prinoza.android.tveapps.app.feature.settings.provider.SettingProviderViewModel
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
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

/**
 * Provider sign-in by registration code through MainApplication's Koin graph and the stand-in
 * backend: the code is shown, and the polling signs the viewer in once the backend marks that code
 * authorised; the provider settings screen then signs out.
 */
@RunWith(HostTestRunner::class)
class MvpdAndroidLoginViewModelTest {

    companion object {
        private lateinit var backend: StubBackend
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend(0)
            base = backend.start()
            System.setProperty("tveapps.backend", base)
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
    fun `registration code is shown, then the viewer is signed in once the code is authorised and can sign out in settings`() {
        val koin = GlobalContext.get()
        // The splash has fetched the config.
        runBlocking { koin.get<ConfigRepository>().getConfig() }
        val viewModel = koin.get<MvpdAndroidLoginViewModel>()

        val shown = await({ viewModel.viewState.value }) { it is MvpdRestViewState.RegCode } as MvpdRestViewState.RegCode
        assertTrue(shown.code.isNotBlank())

        val connection = URL("$base/stub/authorize?code=${shown.code}").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        assertTrue(connection.responseCode == 200)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        await({ viewModel.viewState.value }) { it is MvpdRestViewState.SignedIn }

        // Later, in the provider settings screen (once the capability report's auth check is in),
        // the signed-in provider shows, and signs out.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        val settings = koin.get<SettingProviderViewModel>()
        await({ settings.loginState.value }) { it is SettingProviderViewModel.LoginState.SignedIn }
        settings.logout()
        await({ settings.loginState.value }) { it is SettingProviderViewModel.LoginState.SignedOut }
    }

    /** Runs the main looper until [state] passes [test] (network replies arrive on other threads). */
    private fun <T> await(state: () -> T, test: (T) -> Boolean): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            state().takeIf(test)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("state stayed ${state()}")
    }
}
