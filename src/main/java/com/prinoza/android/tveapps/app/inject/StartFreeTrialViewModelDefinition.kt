/*
 * Builds a StartFreeTrialViewModel for Koin. Its four arguments are resolved from the scope by the
 * constructor's parameter types, and no request-time parameters are read from the holder.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.roadblock.StartFreeTrialViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StartFreeTrialViewModelDefinition : ((Scope, ParametersHolder) -> StartFreeTrialViewModel) {
    override fun invoke(scope: Scope, it: ParametersHolder): StartFreeTrialViewModel {
        return StartFreeTrialViewModel(
            analytics = scope.get(),
            getConfigUseCase = scope.get(),
            profileAuthRepository = scope.get(),
            requestCapabilitiesUseCase = scope.get()
        )
    }
}
