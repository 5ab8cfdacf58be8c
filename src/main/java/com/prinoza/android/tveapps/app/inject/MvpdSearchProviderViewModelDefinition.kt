/*
 * Builds an MvpdSearchProviderViewModel when Koin calls this object with a scope and creation
 * parameters, taking its one dependency from the scope.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.auth.mvpd.firetv.MvpdSearchProviderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MvpdSearchProviderViewModelDefinition :
    Function2<Scope, ParametersHolder, MvpdSearchProviderViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MvpdSearchProviderViewModel {
        // params is ignored, and if no unqualified binding of this type exists, get throws.
        return MvpdSearchProviderViewModel(
            getMvpdListUseCase = scope.get(
                qualifier = null,
                parameters = null
            ),
        )
    }
}
