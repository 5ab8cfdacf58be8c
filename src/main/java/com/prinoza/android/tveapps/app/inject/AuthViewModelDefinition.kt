/*
 * Builds an AuthViewModel for Koin from two scope-resolved dependencies; the parameters argument
 * is ignored.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.auth.mvpd.AuthViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthViewModelDefinition : Function2<Scope, ParametersHolder, AuthViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AuthViewModel {
    // Each scope.get() resolves by the expected parameter type, which must be registered.
    return AuthViewModel(
      isUserSignInWithProviderUseCase = scope.get(),
      observeCurrentUserUseCase = scope.get(),
    )
  }
}
