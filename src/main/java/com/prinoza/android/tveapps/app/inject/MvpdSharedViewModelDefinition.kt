/*
 * Builds an MvpdSharedViewModel when Koin calls this object, resolving its three use cases from
 * the given scope.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.auth.mvpd.firetv.MvpdSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MvpdSharedViewModelDefinition :
    Function2<Scope, ParametersHolder, MvpdSharedViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MvpdSharedViewModel {
        // Arguments resolve by type in the order written, so a missing binding makes get throw
        // before the later ones are looked up.
        return MvpdSharedViewModel(
            loginToProviderUseCase = scope.get(qualifier = null, parameters = null),
            logoutUseCase = scope.get(
                qualifier = null,
                parameters = null
            ),
            observeCurrentUserUseCase = scope.get(qualifier = null, parameters = null),
        )
    }
}
