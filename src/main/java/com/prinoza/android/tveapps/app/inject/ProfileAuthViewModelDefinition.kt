/*
 * Builds a ProfileAuthViewModel for Koin, pulling its two dependencies from the scope by type.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileAuthViewModelDefinition :
  Function2<Scope, ParametersHolder, ProfileAuthViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileAuthViewModel {
    // Both arguments come from scope.get(); parameters go unused.
    return ProfileAuthViewModel(
      isUserSignInIntoProfileUseCase = scope.get(),
      profileAuthRepository = scope.get(),
    )
  }
}
