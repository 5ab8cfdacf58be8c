/*
 * Runs the splash start-up sequence: it loads remote config, checks whether an app update is
 * required, resolves the user's auth state through either a subscription (SVOD) path or a TVE
 * path, sets up analytics and then publishes the result. The results are exposed as state flows
 * for the screen to observe. Failures thrown inside the load coroutine reach the shared exception
 * handler and surface through isError. A collector started in init reacts to each published auth
 * state by refreshing analytics user properties. retry reruns the sequence and skips config once
 * it has loaded.
 */
package com.prinoza.android.tveapps.app.feature.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.SignInMethodType
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.app.feature.common.analytics.AnalyticsParamsProvider
import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.common.SingleEvent
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.safeData
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.usecase.appstate.GetAppUpdateStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProfileAuthStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProviderAuthStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserAuthStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.LogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.UpdateConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.RequestCapabilitiesUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.PlatformProvider

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import timber.log.Timber

class SplashViewModel(
    private val appCoroutineScope: CoroutineScope,
    private val updateConfigUseCase: UpdateConfigUseCase,
    private val checkUserAuthStateUseCase: CheckUserAuthStateUseCase,
    private val checkProviderAuthStateUseCase: CheckProviderAuthStateUseCase,
    private val checkProfileAuthStateUseCase: CheckProfileAuthStateUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val buildProvider: BuildProvider,
    private val platformProvider: PlatformProvider,
    private val analyticsParamsProvider: AnalyticsParamsProvider,
    private val analyticsManager: AnalyticsManager,
    private val devOptionsRepository: DevOptionsRepository,
    private val getAppUpdateStateUseCase: GetAppUpdateStateUseCase,
    private val requestCapabilitiesUseCase: RequestCapabilitiesUseCase,
    private val coroutineDispatcher: CoroutineDispatchersHolder
) : ViewModel() {

    /**
     * Null until the first failure; set either by the exception handler or by an AuthState.Error
     * result from the auth check.
     */
    private val _isError: MutableStateFlow<SingleEvent<Throwable>?> = MutableStateFlow(null)
    val isError = _isError.asStateFlow()
    /**
     * Published only after analytics setup, and only when no update is required and the auth check
     * did not fail.
     */
    private val _userAuthState: MutableStateFlow<SingleEvent<AuthState>?> = MutableStateFlow(null)
    val userAuthState = _userAuthState.asStateFlow()
    /**
     * Raised to true once, after LOADER_DELAY; nothing shown here sets it back to false.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    /**
     * Stays null unless the update check reports true, so false is never emitted here.
     */
    private val _appUpdateRequired = MutableStateFlow<Boolean?>(null)
    val appUpdateRequired = _appUpdateRequired.asStateFlow()

    /**
     * Set only after a successful config load; retry passes it as skipConfig so a loaded config is
     * not fetched again.
     */
    private val isConfigLoaded = AtomicBoolean(false)

    companion object {
        // Milliseconds to wait before isLoading turns true.
        private const val LOADER_DELAY = 2000L
    }

    /**
     * Catches exceptions from the load coroutine, such as the throwable rethrown by loadConfig,
     * logs them and posts them to isError from a new viewModelScope coroutine.
     */
    private val handler = CoroutineExceptionHandler { _, ex ->
        Timber.e(ex)
        viewModelScope.launch {
            _isError.value = SingleEvent(ex)
        }
    }

    /**
     * Both calls only launch coroutines, so loading and the loader timer run side by side.
     */
    init {
        loadAppRequiredData()
        showLoader()

        viewModelScope.launch {
            devOptionsRepository.setIsFirebaseLoggingEnabled(false)
        }

        // mapNotNull drops the initial null. Every later state resends user properties, and only
        // SignedIn also counts as a passive sign-in. The TVE path always publishes SignedOut, so
        // there that tracking happens inside checkTVEUserAuthState instead.
        userAuthState
            .mapNotNull { it?.contentWithoutFlagging }
            .onEach { state ->
                initAnalyticsUserProperties()
                if (state is AuthState.SignedIn) {
                    trackPassiveSignIn()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Sends two events in order: a generic sign-in tagged as passive, then the dedicated passive
     * sign-in event.
     */
    private fun trackPassiveSignIn() {
        analyticsManager.sendEvent(
            Event.SignIn(SignInMethodType.PASSIVE_SIGN_IN)
        )

        analyticsManager.sendEvent(Event.PassiveSignIn)
    }

    private fun initAnalyticsUserProperties() {
        analyticsManager.updateUserProperty(UserProperty.DeviceType(platformProvider.getModel()))
        analyticsManager.updateUserProperty(UserProperty.AppVersion(buildProvider.versionName))
        analyticsManager.updateUserProperty(UserProperty.Experiment(null))
    }

    /**
     * Steps run in order on the io dispatcher: config, update check, auth check, analytics setup,
     * publish. For example, on an SVOD build where the config succeeds, no update is needed and
     * the user is signed in, analytics is set up and SignedIn is published.
     */
    private fun loadAppRequiredData(skipConfig: Boolean = false) {
        viewModelScope.launch(handler + coroutineDispatcher.io) {
            if (!skipConfig) {
                loadConfig()
            }

            // A required update ends the sequence before any auth check or analytics setup.
            if (isAppUpdateRequired()) {
                _appUpdateRequired.tryEmit(true)
                return@launch
            }

            val userAuthState =
                if (!buildProvider.isSVODBuild()) checkTVEUserAuthState() else checkSvodUserAuthState()

            // An auth error is published as a RuntimeException carrying its message, and analytics
            // setup is skipped.
            if (userAuthState is AuthState.Error) {
                _isError.value = SingleEvent(RuntimeException(userAuthState.msg))
                return@launch
            }
            // Setup must come before publishing, because the collector in init updates user
            // properties as soon as a state appears.
            initAnalytics()
            _userAuthState.value = SingleEvent(userAuthState)
        }
    }

    /**
     * If config succeeded but a later step failed, the retry starts at the update check.
     */
    fun retry() {
        viewModelScope.launch {
            loadAppRequiredData(isConfigLoaded.get())
        }
    }

    /**
     * On failure, the throwable is rethrown so the handler reports it, and isConfigLoaded stays
     * false so a retry loads config again.
     */
    private suspend fun loadConfig() {
        when (val res = updateConfigUseCase(UpdateConfigUseCase.Params())) {
            is DataResult.Success -> {
                isConfigLoaded.set(true)
            }

            is DataResult.Fail -> throw res.throwable
        }
    }

    /**
     * A failed update check counts as "no update required", and start-up continues.
     */
    private suspend fun isAppUpdateRequired() =
        when (val res = getAppUpdateStateUseCase.invoke(Unit)) {
            is DataResult.Success -> res.data
            is DataResult.Fail -> false
        }

    private fun showLoader() {
        viewModelScope.launch {
            delay(LOADER_DELAY)
            _isLoading.emit(true)
        }
    }


    /**
     * A failure becomes AuthState.Error with the throwable's message, or an empty string if it has
     * none. SignedOut triggers a logout, SignedIn triggers a capabilities request, and the
     * original state is returned in every success case.
     */
    private suspend fun checkSvodUserAuthState() =
        when (val res = checkUserAuthStateUseCase(CheckUserAuthStateUseCase.Params())) {
            is DataResult.Fail -> {
                Timber.e(res.throwable)
                AuthState.Error(res.throwable.message ?: "")
            }

            is DataResult.Success -> {
                if (res.data is AuthState.SignedOut && buildProvider.isSVODBuild()) {
                    logoutUseCase(Unit)
                } else if (res.data is AuthState.SignedIn) {
                    requestCapabilitiesUseCase.invoke(Unit)
                }

                res.data
            }
        }

    // The provider check keeps running in the app scope; the splash itself continues as signed out.
    private suspend fun checkTVEUserAuthState(): AuthState {
        // The profile check's result is not used; only the call itself happens.
        checkProfileAuthStateUseCase(CheckProfileAuthStateUseCase.defaultParam)

        // This coroutine runs in appCoroutineScope, so it is not cancelled when this view model is
        // cleared.
        appCoroutineScope.launch {
            checkProviderAuthStateUseCase(Unit).safeData?.let {
                if (it is AuthState.SignedIn) {
                    trackPassiveSignIn()
                    requestCapabilitiesUseCase.invoke(Unit)
                }
            }
        }
        // Capabilities are requested here on every run, and again from the launched check when the
        // provider reports SignedIn.
        requestCapabilitiesUseCase.invoke(Unit)
        return AuthState.SignedOut
    }

    /**
     * Fetches the analytics ids and configurator parameters, then passes both to
     * analyticsManager.setup.
     */
    private suspend fun initAnalytics() {
        val appsId = analyticsParamsProvider.providerAnalyticsParams()
        val config = analyticsParamsProvider.provideConfiguratorParams()
        analyticsManager.setup(appsId, config)
    }
}
