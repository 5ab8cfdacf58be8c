package com.prinoza.android.tveapps.app.feature.auth.mvpd.androidtv

import android.app.Application
import android.os.Looper
import com.prinoza.android.tveapps.app.feature.auth.mvpd.androidtv.MvpdAndroidLoginViewModel.MvpdRestViewState
import com.prinoza.android.tveapps.app.feature.settings.provider.SettingProviderViewModel
import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AccessEnablerParamsProvider
import com.prinoza.android.tveapps.core.data.repository.auth.regcode.RegCodeAuthRepository
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepositoryImpl
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProviderAuthStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.EntitlementsStateHolder
import com.prinoza.android.tveapps.core.domain.usecase.auth.LogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.RequestCapabilitiesUseCase
import com.prinoza.android.tveapps.core.inject.remoteModule
import com.prinoza.android.tveapps.core.utils.DeviceInfoProviderImpl
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider
import graphql.core.ApolloContext
import graphql.inject.graphQLModule
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.backend.StubBackend

/**
 * Provider sign-in by registration code against the stand-in backend: the code is shown, and the
 * polling signs the viewer in once the backend marks that code authorised.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MvpdAndroidLoginViewModelTest {
    private val backend = StubBackend(0)
    private lateinit var base: String

    private val buildProvider = object : BuildProvider {
        override fun getApplicationId() = "test"
        override fun isDevOptionsNeeded() = false
        override fun getVersionName() = "2.5.0"
        override fun getVersionCode() = 1
        override fun getBrand(): Brand = Brand.fromId("history")
        override fun getAppType() = "tve"
        override fun isSVODBuild() = false
        override fun isAndroidBuild() = true
    }

    private val platformProvider = object : PlatformProvider {
        override fun getPlatform() = Platform.ANDROID_TV
        override fun isDebugEnable() = false
        override fun isShowLogs() = false
        override fun getModel() = "test"
    }

    @Before
    fun setUp() {
        base = backend.start()
        System.setProperty("tveapps.backend", base)
        val app = RuntimeEnvironment.getApplication()
        startKoin {
            modules(remoteModule, graphQLModule, module {
                single { ApolloContext(app, "$base/graphql", "androidtv-native-tve", "test", false, null) }
                single<PlatformProvider> { platformProvider }
                single<BuildProvider> { buildProvider }
                single<ConfigRepository> { ConfigRepositoryImpl(get(), get()) }
                factory { GetConfigUseCase(get()) }
                single<AccessEnablerParamsProvider> {
                    object : AccessEnablerParamsProvider {
                        override fun provide() = get<GetConfigUseCase>()(Unit).let { result ->
                            val adobePass = (result as DataResult.Success).data.vendor?.adobePass
                            AccessEnablerParamsProvider.Params(adobePass?.softwareStatement.orEmpty(), adobePass?.requestorId.orEmpty(), null, null, adobePass?.url)
                        }
                    }
                }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("tveapps.backend")
        backend.stop()
    }

    @Test
    fun `registration code is shown, then the viewer is signed in once the code is authorised and can sign out in settings`() {
        val koin = GlobalContext.get()
        runBlocking { koin.get<ConfigRepository>().getConfig() }
        val app = RuntimeEnvironment.getApplication()
        val repository = RegCodeAuthRepository(koin.get(), DeviceInfoProviderImpl(app), buildProvider)
        val viewModel = MvpdAndroidLoginViewModel(
            repository,
            CheckProviderAuthStateUseCase(repository),
            RequestCapabilitiesUseCase(app, buildProvider),
            koin.get(),
        )

        val shown = await({ viewModel.viewState.value }) { it is MvpdRestViewState.RegCode } as MvpdRestViewState.RegCode
        assertTrue(shown.code.isNotBlank())

        val connection = URL("$base/stub/authorize?code=${shown.code}").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        assertTrue(connection.responseCode == 200)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        await({ viewModel.viewState.value }) { it is MvpdRestViewState.SignedIn }

        // The provider settings screen shows the signed-in provider, and signs out.
        @Suppress("UNCHECKED_CAST") val users = repository as AuthRepository<User>
        val settings = SettingProviderViewModel(
            ObserveCurrentUserUseCase(users),
            LogoutUseCase(users, EntitlementsStateHolder(), RequestCapabilitiesUseCase(app, buildProvider), IndexCache()),
        )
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
