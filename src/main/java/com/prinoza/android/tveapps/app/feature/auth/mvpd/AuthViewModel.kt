/*
 * Gives the auth screen the signed-in user as a hot stream, plus a one-shot check of whether that
 * user signed in through a provider. Both results come from use cases invoked with Unit.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.core.common.safeData
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.model.safeData
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInWithProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

class AuthViewModel(
  private val isUserSignInWithProviderUseCase: IsUserSignInWithProviderUseCase,
  observeCurrentUserUseCase: ObserveCurrentUserUseCase
) : ViewModel() {

  /**
   * Sharing starts eagerly in viewModelScope, and replay is 0. A collector that subscribes late
   * misses any user values emitted before it started.
   */
  var currentUser: SharedFlow<User?> = observeCurrentUserUseCase(Unit)
    .map { it.safeData }
    .shareIn(
      viewModelScope,
      SharingStarted.Eagerly,
      replay = 0
    )

  suspend fun isUserLogin(): Boolean {
    // Comparing with true turns both a null result and false into false.
    return isUserSignInWithProviderUseCase(Unit).safeData == true
  }
}
