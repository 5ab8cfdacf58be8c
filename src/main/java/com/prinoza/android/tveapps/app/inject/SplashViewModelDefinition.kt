/*
 * Builds a SplashViewModel when Koin calls this object with a scope and creation parameters. All
 * fourteen constructor arguments come from the scope: one through the appCoroutineScope qualifier
 * and the rest by type alone. The creation parameters are never read, so anything a caller passes
 * is ignored.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.splash.SplashViewModel
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a Function2 over Scope and ParametersHolder, this object can be handed to Koin wherever a
 * definition lambda is expected.
 */
internal object SplashViewModelDefinition : Function2<Scope, ParametersHolder, SplashViewModel> {
    /**
     * Arguments resolve in the order written, so if any binding is missing, get throws, the later
     * ones are not looked up and no view model is returned.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SplashViewModel {
        // appCoroutineScope is taken from the binding qualified by appCoroutineScope, not an
        // unqualified one. Dropping the qualifier would resolve a different or missing scope.
        // Every other argument is resolved by type alone on each call.
        return SplashViewModel(
            appCoroutineScope = scope.get(qualifier = appCoroutineScope, parameters = null),
            updateConfigUseCase = scope.get(
                qualifier = null,
                parameters = null
            ),
            checkUserAuthStateUseCase = scope.get(qualifier = null, parameters = null),
            checkProviderAuthStateUseCase = scope.get(qualifier = null, parameters = null),
            checkProfileAuthStateUseCase = scope.get(qualifier = null, parameters = null),
            logoutUseCase = scope.get(qualifier = null, parameters = null),
            buildProvider = scope.get(qualifier = null, parameters = null),
            platformProvider = scope.get(qualifier = null, parameters = null),
            analyticsParamsProvider = scope.get(
                qualifier = null,
                parameters = null
            ),
            analyticsManager = scope.get(qualifier = null, parameters = null),
            devOptionsRepository = scope.get(
                qualifier = null,
                parameters = null
            ),
            getAppUpdateStateUseCase = scope.get(qualifier = null, parameters = null),
            requestCapabilitiesUseCase = scope.get(
                qualifier = null,
                parameters = null
            ),
            coroutineDispatcher = scope.get(qualifier = null, parameters = null),
        )
    }
}
