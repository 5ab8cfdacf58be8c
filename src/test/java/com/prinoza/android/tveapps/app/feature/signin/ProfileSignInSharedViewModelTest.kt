package com.prinoza.android.tveapps.app.feature.signin

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.HostTestRunner
import com.prinoza.android.tveapps.app.feature.settings.profile.SettingProfileViewModel
import com.prinoza.android.tveapps.app.feature.signin.ProfileSignInSharedViewModel.ProfileAuthViewState
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/**
 * Profile sign-in by activation code through MainApplication's Koin graph and the stand-in
 * backend: the code is shown, the polling signs the user in once the backend marks that code
 * authorised; the profile settings screen then shows the user and signs out.
 */
@RunWith(HostTestRunner::class)
class ProfileSignInSharedViewModelTest {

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
    fun `activation code is shown, then the user is signed in once the code is authorised and can sign out in settings`() {
        val koin = GlobalContext.get()
        // The splash has fetched the config.
        runBlocking { koin.get<ConfigRepository>().getConfig() }
        val viewModel = koin.get<ProfileSignInSharedViewModel>()

        viewModel.getRegCode()
        val shown = await({ viewModel.profileSignInFlow.value }) { it is ProfileAuthViewState.RefreshCode } as ProfileAuthViewState.RefreshCode
        assertTrue(shown.code.isNotBlank())

        val connection = URL("$base/stub/authorize?code=${shown.code}").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        assertEquals(200, connection.responseCode)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        await({ viewModel.profileSignInFlow.value }) { it is ProfileAuthViewState.SignedIn }

        // The profile settings screen confirms the stored user with the silent status, and signs out.
        val settings = koin.get<SettingProfileViewModel>()
        val user = await({ settings.loginState.value }) { it is SettingProfileViewModel.LoginState.SignedIn } as SettingProfileViewModel.LoginState.SignedIn
        assertEquals("Viewer", user.user.firstName)
        settings.logout()
        await({ settings.loginState.value }) { it is SettingProfileViewModel.LoginState.SignedOut }

        // Outside a ViewModelStore nothing clears them: their work ends while Koin still runs.
        val scopes = listOf(viewModel, settings).map { it.viewModelScope.apply { cancel() } }
        await({ scopes.all { it.coroutineContext.job.isCompleted } }) { it }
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
