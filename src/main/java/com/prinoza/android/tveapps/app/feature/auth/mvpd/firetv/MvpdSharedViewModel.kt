/*
 * Holds the login state shared by the MVPD screens and keeps it in step with the current user. The
 * init block maps each emission of the user stream to Success or LoggedOut. loginToProvider and
 * logout set InProgress, await their use case and then write the outcome. All of these write to
 * _loginState, so a later user-stream emission can overwrite a result written by a login or logout
 * call.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd.firetv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.app.feature.auth.mvpd.model.MVPDItem
import com.prinoza.android.tveapps.core.common.getSafeData
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AdobeAuthRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.usecase.auth.LoginUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.LogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MvpdSharedViewModel(
    private val loginToProviderUseCase: LoginUseCase,
    private val logoutUseCase: LogoutUseCase,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase
) : ViewModel() {

    private val _loginState = MutableStateFlow<LoginState>(LoginState.Idle)
    val loginState: StateFlow<LoginState> = _loginState.asStateFlow()

    init {
        // Any emission whose data is not an AdobeUser counts as LoggedOut. The collection runs for
        // as long as viewModelScope lives.
        observeCurrentUserUseCase(Unit).onEach { res ->
            _loginState.value = when (res.getSafeData()) {
                is AdobeUser -> LoginState.Success
                else -> LoginState.LoggedOut
            }
        }.launchIn(viewModelScope)
    }

    fun loginToProvider(mvpd: MVPDItem) {
        viewModelScope.launch {
            _loginState.value = LoginState.InProgress
            // Passes only the provider id to the login use case; the other MVPDItem fields are not
            // used.
            val result = loginToProviderUseCase(AdobeAuthRepository.AdobeLoginParams(mvpd.id))
            _loginState.value = when (result) {
                is DataResult.Fail -> {
                    LoginState.Failed(result.throwable)
                }

                is DataResult.Success -> {
                    when (val data = result.data) {
                        is AuthState.SignedIn -> LoginState.Success
                        // A successful call that still reports SignedOut is treated as a failure,
                        // with a Throwable that has no message.
                        AuthState.SignedOut -> LoginState.Failed(Throwable())
                        is AuthState.Error -> LoginState.Failed(Throwable(data.msg))
                    }
                }
            }
        }
    }

    @Suppress("UNUSED")
    fun logout() {
        viewModelScope.launch {
            // InProgress stays visible until the logout result replaces it. Any Success result
            // maps to LoggedOut.
            _loginState.value = LoginState.InProgress
            _loginState.value = when (val result = logoutUseCase(Unit)) {
                is DataResult.Fail -> {
                    LoginState.Failed(result.throwable)
                }

                is DataResult.Success -> {
                    LoginState.LoggedOut
                }
            }
        }
    }

    /**
     * Idle lasts only until the user stream's first emission or a login call. Failed holds either
     * the use case's throwable or a new one built for SignedOut or Error.
     */
    sealed class LoginState {
        object Idle : LoginState()
        object InProgress : LoginState()
        object LoggedOut : LoginState()
        class Failed(val cause: Throwable) : LoginState()
        object Success : LoginState()
    }
}
