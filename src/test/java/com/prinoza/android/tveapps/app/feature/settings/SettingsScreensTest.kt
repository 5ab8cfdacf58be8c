/*
 * Runs the settings view models and newsletter use cases from the app's Koin graph against a
 * StubBackend started once for the class. The config is fetched before each test, because the
 * screens read their texts from it. Every view model taken through viewModel() is tracked, and its
 * scope is cancelled and awaited before Koin stops. The local await only runs main-looper tasks
 * that are already due, polling for up to 100 rounds with 50 ms sleeps.
 */
package com.prinoza.android.tveapps.app.feature.settings

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.HostTestRunner
import com.prinoza.android.tveapps.app.feature.settings.accessibility.SettingAccessibilityViewModel
import com.prinoza.android.tveapps.app.feature.settings.legal.SettingLegalViewModel
import com.prinoza.android.tveapps.app.feature.settings.model.SettingItem
import com.prinoza.android.tveapps.app.feature.settings.profile.SettingProfileViewModel
import com.prinoza.android.tveapps.app.feature.settings.scrolltextsettings.SettingScrollTextFragment
import com.prinoza.android.tveapps.app.feature.settings.scrolltextsettings.SettingScrollTextViewModel
import com.prinoza.android.tveapps.app.feature.settings.support.SettingSupportViewModel
import com.prinoza.android.tveapps.app.feature.settings.voicecontrol.SettingsVoiceControlViewModel
import com.prinoza.android.tveapps.app.feature.settings.voicecontrol.SettingsVoiceControlViewModel.ScreenState
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.model.safeData
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.IsNewsletterAvailableUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.SubscribeToNewsletterUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.SubscribeToNewsletterUseCase.Companion.Status
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.SubscribeToNewsletterUseCase.Companion.SubscribeToNewsletterParams
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.UpdateFeedsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.isNewsletterSubscribedUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/**
 * The settings screens from MainApplication's Koin graph, with the config and services of the
 * stand-in backend.
 */
@RunWith(HostTestRunner::class)
class SettingsScreensTest {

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

    /**
     * This is a getter, so each read uses the current Koin context, which is replaced between
     * tests.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun fetchConfig() = runBlocking { koin.get<ConfigRepository>().getConfig(); Unit }

    /**
     * This holds the view models taken in the current test, so tearDown can end their work.
     */
    private val viewModels = mutableListOf<ViewModel>()

    /** A view model from the graph, cleared after the test as its closed screen would be. */
    private inline fun <reified T : ViewModel> viewModel(): T = koin.get<T>().also { viewModels += it }

    @After
    fun tearDown() {
        // Their work ends while Koin runs, so none of it resumes into the next test.
        viewModels.forEach { it.viewModelScope.cancel() }
        // Waiting for every scope's job to complete makes sure no cancelled work is still running
        // when stopKoin tears down the graph.
        await({ viewModels.all { it.viewModelScope.coroutineContext.job.isCompleted } }) { it }
        stopKoin()
    }

    /** Runs the main looper until [state] passes [test] (network replies arrive on other threads). */
    private fun <T> await(state: () -> T, test: (T) -> Boolean): T {
        repeat(100) {
            // idle() runs only the tasks already due and does not move the looper's clock, so
            // delayed tasks do not run here.
            shadowOf(Looper.getMainLooper()).idle()
            state().takeIf(test)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("state stayed ${state()}")
    }

    @Test
    fun `the settings list follows the config, with dev options shut in the release build`() {
        val viewModel = viewModel<SettingsViewModel>()

        // The list starts empty and fills once the view model has read the config.
        val items = await({ viewModel.settingsList.value }) { it.isNotEmpty() }

        // Android TV, tve build, consent not enabled in the config, no troubleshooting session.
        assertEquals(
            listOf(
                SettingItem.Profile, SettingItem.TvProvider, SettingItem.Support, SettingItem.Legal,
                SettingItem.Accessibility, SettingItem.AdChoices, SettingItem.Nielsen,
            ),
            items,
        )
        // The footer state is null until it loads, and its version name is compared as shown.
        assertEquals("2.5.0 (1626208730)", await({ viewModel.footerState.value }) { it != null }?.versionName)
    }

    @Test
    fun `each settings screen opens with its texts from the config`() {
        val support = viewModel<SettingSupportViewModel>()
        val legal = viewModel<SettingLegalViewModel>()
        val accessibility = viewModel<SettingAccessibilityViewModel>()
        val scrollText = viewModel<SettingScrollTextViewModel>()
        val profile = viewModel<SettingProfileViewModel>()

        // The contact link is built from the backend's base URL.
        assertEquals(SettingSupportViewModel.ScreenState("Contact us", "$base/contact"), await({ support.screenState.value }) { it != null })
        assertEquals(
            SettingLegalViewModel.ScreenState("Terms of Use", "Terms", "Privacy Policy", "Privacy"),
            await({ legal.screenState.value }) { it != null },
        )
        assertEquals(
            SettingAccessibilityViewModel.ScreenState("Accessibility", "See", "accessibility"),
            await({ accessibility.screenState.value }) { it != null },
        )
        // getData is called for each key, and description is read right away without awaiting, so
        // each value is the one that call has just set.
        val texts = listOf(SettingScrollTextFragment.NIELSEN, SettingScrollTextFragment.TERM_OF_USE, SettingScrollTextFragment.PRIVACY_NOTICE)
            .map { scrollText.getData(it); scrollText.description.value }
        // The Nielsen key gives plain text, while terms and privacy give JSON addresses on the
        // backend.
        assertEquals(listOf("Measurement", "$base/legal/terms.json", "$base/legal/policy.json"), texts)
        // No sign-in happens in this test, so the profile screen reports SignedOut.
        await({ profile.loginState.value }) { it is SettingProfileViewModel.LoginState.SignedOut }
    }

    @Test
    fun `voice control switches off and on`() {
        val voice = viewModel<SettingsVoiceControlViewModel>()
        // The first state is any state other than the command list.
        val first = await({ voice.screenState.value }) { it != ScreenState.VoiceCommands }

        // Switching Voice Control changes the state away from the first one.
        voice.toggleIsVoiceControlEnabled()
        val second = await({ voice.screenState.value }) { it != first }
        // toggleCommands opens the command list, and a second call returns to the state from
        // before it opened.
        voice.toggleCommands()
        assertEquals(ScreenState.VoiceCommands, await({ voice.screenState.value }) { it == ScreenState.VoiceCommands })
        voice.toggleCommands()

        assertEquals(second, await({ voice.screenState.value }) { it != ScreenState.VoiceCommands })
    }

    @Test
    fun `newsletter sign-up subscribes through the newsletter service`() = runBlocking {
        val slug = "weekly-picks"
        // The feeds are updated first, so the availability check finds the weekly-picks
        // newsletter.
        koin.get<UpdateFeedsUseCase>()(Unit)
        assertEquals(true, koin.get<IsNewsletterAvailableUseCase>()(slug).safeData)

        // The subscription is sent with the app's brand from BuildProvider and settings as the
        // source.
        val result = koin.get<SubscribeToNewsletterUseCase>()(
            SubscribeToNewsletterParams("viewer@localhost", slug, "settings", koin.get<BuildProvider>().getBrand()),
        ).safeData

        assertEquals(Status.SUBSCRIPTION_SUCCESSFUL, result?.status)
        // After subscribing, the subscription check for the same slug reports true.
        assertTrue(koin.get<isNewsletterSubscribedUseCase>()(slug).safeData == true)
    }
}
