/*
 * Exposes the provider sign-in status as a read-only StateFlow for the settings screen. The init
 * block subscribes to the current-user stream and maps each emission to SignedIn or SignedOut.
 * logout sets Loading, then SignedOut or Failed depending on the result. Both paths write the same
 * _loginState, so a later user emission replaces whatever logout last set.
 */
package com.prinoza.android.tveapps.app.feature.settings.provider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.core.common.safeData
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.usecase.auth.LogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SettingProviderViewModel(
  observeCurrentUserUseCase: ObserveCurrentUserUseCase,
  private val logoutUseCase: LogoutUseCase
) : ViewModel() {
  /**
   * Holds Loading until the user stream first emits or logout completes.
   */
  private val _loginState =
    MutableStateFlow<LoginState>(LoginState.Loading)

  val loginState: StateFlow<LoginState> = _loginState.asStateFlow()

  sealed class LoginState {
    object Loading : LoginState()
    object SignedOut : LoginState()
    // SignedIn and Failed are plain classes compared by identity, so each new instance counts as a
    // change and is emitted even when it wraps the same value.
    class SignedIn(val user: AdobeUser) : LoginState()
    class Failed(val throwable: Throwable) : LoginState()
  }

  init {
    // The collection runs in viewModelScope and stops when the ViewModel is cleared.
    observeCurrentUserUseCase(Unit)
      .onEach { user ->
        // Only an Adobe user counts as signed in with a provider
        _loginState.value = when (val groundTruth = user.safeData) {
          is AdobeUser -> LoginState.SignedIn(groundTruth)
          else -> LoginState.SignedOut
        }
      }
      .launchIn(viewModelScope)
  }

  fun logout() {
    viewModelScope.launch {
      _loginState.value = LoginState.Loading
      when (val result = logoutUseCase(Unit)) {
        is DataResult.Success -> _loginState.value = LoginState.SignedOut
        is DataResult.Fail -> _loginState.value = LoginState.Failed(result.throwable)
      }
    }
  }
}
