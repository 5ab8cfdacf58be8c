/*
 * Builds a SignInViewModel for Koin. Each of its six arguments is resolved from the scope by the
 * type inferred from the constructor parameter, and the ParametersHolder goes unused.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.roadblock.SignInViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignInViewModelDefinition : (Scope, ParametersHolder) -> SignInViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder) = SignInViewModel(
        getConfigUseCase = scope.get(),
        profileAuthRepository = scope.get(),
        refreshEntitlementsUseCase = scope.get(),
        synchronizeProgressUseCase = scope.get(),
        analytics = scope.get(),
        requestCapabilitiesUseCase = scope.get(),
    )
}
