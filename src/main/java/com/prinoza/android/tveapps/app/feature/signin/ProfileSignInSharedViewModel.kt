/*
 * Runs a code-based sign-in screen: it publishes view states through a state flow and reacts to
 * the repository's current-user stream. On construction it subscribes to that stream and asks the
 * repository, on the IO dispatcher, to check the auth state; any emission that carries a user sets
 * the analytics user ID, runs progress sync if one was supplied, and emits SignedIn. getRegCode
 * fetches a registration code, starts polling the repository's login with it, and shows the code
 * with the register link. Only one polling job runs at a time, and logout returns the screen to
 * GetCode.
 */
package com.prinoza.android.tveapps.app.feature.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.core.common.getSafeData
import com.prinoza.android.tveapps.core.data.repository.auth.sso.ProfileAuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.auth.SynchronizeProgressUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.RequestCapabilitiesUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

open class ProfileSignInSharedViewModel (
    internal val profileAuthRepository: SSORepository,
    private val getConfigUseCase: GetConfigUseCase,
    synchronizeProgressUseCase: SynchronizeProgressUseCase?,
    analyticsManager: AnalyticsManager,
    private val requestCapabilitiesUseCase: RequestCapabilitiesUseCase
) : ViewModel() {

    // -- presentation -- //

    sealed class ProfileAuthViewState {
        object Loading : ProfileAuthViewState()
        // Not Signed In
        object GetCode  : ProfileAuthViewState()
        /**
         * Holds the code and link the user needs to finish signing in elsewhere.
         */
        class RefreshCode (val code: String, val link: String) : ProfileAuthViewState()

        object CodeExpired: ProfileAuthViewState()
        object SignedIn : ProfileAuthViewState()
    }

    /**
     * Config is read once at construction; getLink gives an empty string when config or any nested
     * part of the path is missing.
     */
    private val config = getConfigUseCase(Unit).getSafeData()
    protected fun getConfig() = config
    open fun getLink(): String = config?.vendor?.ssa?.registerURL ?: ""

    /**
     * Starts as Loading until init or getRegCode emits something else.
     */
    internal val _profileSignInFlow = MutableStateFlow<ProfileAuthViewState>(ProfileAuthViewState.Loading)
    val profileSignInFlow: StateFlow<ProfileAuthViewState> = _profileSignInFlow.asStateFlow()

    private val _onError: MutableSharedFlow<Throwable> = MutableSharedFlow()
    val onError: SharedFlow<Throwable> = _onError.asSharedFlow()

    init {
        profileAuthRepository.observeCurrentUser()
            .onEach {
                // Emissions with no data are skipped, so a signed-out value never changes the
                // screen state here.
                it.getSafeData() ?: return@onEach
                analyticsManager.updateUserProperty(UserProperty.UserId(it.getSafeData()?.uid.orEmpty()))

                synchronizeProgressUseCase?.invoke(Unit)

                _profileSignInFlow.emit(ProfileAuthViewState.SignedIn)
            }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                profileAuthRepository.checkUserAuthState()
            }
        }
    }

    /**
     * Kept so that requesting a new code cancels the poll for the previous code.
     */
    private var loginPollingJob : Job? = null

    fun getRegCode() {
        viewModelScope.launch {
            _profileSignInFlow.emit(ProfileAuthViewState.Loading)
            val regCode = profileAuthRepository.fetchSsaRegCode()
            // loginPolling only launches a job, so RefreshCode is emitted right away, and the
            // first login attempt comes one delay later.
            loginPolling(regCode)
            _profileSignInFlow.emit(ProfileAuthViewState.RefreshCode(regCode, getLink()))
        }
    }

    fun logout() {
        viewModelScope.launch {
            profileAuthRepository.logout()
            _profileSignInFlow.emit(ProfileAuthViewState.GetCode)
        }
    }

    /**
     * Open so subclasses can change what happens once polling succeeds.
     */
    protected open suspend fun setSignedIn() {
        _profileSignInFlow.emit(ProfileAuthViewState.SignedIn)
    }

    private fun loginPolling(regCode: String) {
        loginPollingJob?.cancel()
        loginPollingJob = viewModelScope.launch {
            // Runs ids 0 through 40, which is 41 attempts at 15 seconds each, so CodeExpired comes
            // about 615 seconds after polling starts.
            repeat(ATTEMPTS_NUMBER + 1) { id ->
                delay(POLLING_DELAY) // Wait 15 seconds before retry
                try {
                    profileAuthRepository.login(ProfileAuthRepository.ProfileLoginParams(regCode))
                } catch (_: Exception) {
                    // A thrown login counts as a failed attempt, so polling goes on instead of
                    // ending the job.
                    AuthState.SignedOut
                }.let { loginResult ->
                    if (loginResult !is AuthState.SignedIn) {
                        // Exhausted all attempts
                        if (id == ATTEMPTS_NUMBER) {
                            _profileSignInFlow.emit(ProfileAuthViewState.CodeExpired)
                            return@launch
                        }
                    } else {

                        // Capabilities are requested before SignedIn is reported.
                        requestCapabilitiesUseCase(Unit)

                        setSignedIn()
                        return@launch
                    }
                }
            }
        }
    }

    companion object {
        // -- business logic -- //
        private const val ATTEMPTS_NUMBER = 40
        /**
         * 15 × 1000 = 15000 milliseconds between attempts.
         */
        private const val POLLING_DELAY = 15L * 1000 // 15 seconds
    }
}
