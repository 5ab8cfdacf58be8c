/*
 * Holds the login state for the profile settings screen and offers logout. On creation it
 * subscribes to the current profile user and maps each emission to SignedIn or SignedOut, asks the
 * SSO repository to check the auth state on the IO dispatcher, and starts an entitlement refresh.
 * The user observer and logout both write the same state flow, so whichever emits last decides
 * what the screen sees.
 */
package com.prinoza.android.tveapps.app.feature.settings.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinoza.android.tveapps.core.common.safeData
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentProfileUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.RefreshEntitlementsUseCase
import com.prinoza.android.tveapps.provider.BuildProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingProfileViewModel(
    internal val profileAuthRepository: SSORepository,
    observeCurrentUserUseCase: ObserveCurrentProfileUserUseCase,
    private val buildProvider: BuildProvider,
    private val refreshEntitlementsUseCase: RefreshEntitlementsUseCase,
    private val appScope: CoroutineScope,
) : ViewModel() {

    sealed class LoginState {
        object Loading : LoginState()
        object SignedOut : LoginState()
        class SignedIn(val user: ProfileUser) : LoginState()
        class Failed(val throwable: Throwable) : LoginState()
    }

    /**
     * Starts as Loading, so the screen shows a loading state until the user flow first emits.
     */
    private val _loginState = MutableStateFlow<LoginState>(LoginState.Loading)

    val loginState: StateFlow<LoginState> = _loginState.asStateFlow()

    fun isSvodBuild() = buildProvider.isSVODBuild()

    init {
        observeCurrentUserUseCase(Unit)
            .onEach {
                val user = it.safeData
                _loginState.emit(
                    user?.let { LoginState.SignedIn(user as ProfileUser) } ?: LoginState.SignedOut
                )
            }.launchIn(viewModelScope)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The result of this call is not used here.
                profileAuthRepository.checkUserAuthState()
            }
        }
        refreshEntitlements()
    }

    fun logout() {
        viewModelScope.launch {
            // Loading is emitted first so the screen reflects the pending logout. Afterwards an
            // AuthState.Error becomes Failed carrying its msg, and any other state becomes
            // SignedOut.
            _loginState.emit(LoginState.Loading)
            val state = profileAuthRepository.logout()
            _loginState.emit(
                when (state) {
                    is AuthState.Error -> LoginState.Failed(Throwable(state.msg))
                    else -> LoginState.SignedOut
                }
            )
        }
    }

    // Runs in the app scope so the refresh outlives this screen.
    private fun refreshEntitlements() {
        appScope.launch {
            refreshEntitlementsUseCase.invoke(Unit)
        }
    }
}
