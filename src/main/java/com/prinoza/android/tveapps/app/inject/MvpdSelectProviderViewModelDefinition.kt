/*
 * Builds an MvpdSelectProviderViewModel from the scope Koin passes in, using the same single list
 * use case as the search provider definition.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.auth.mvpd.firetv.MvpdSelectProviderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MvpdSelectProviderViewModelDefinition :
    Function2<Scope, ParametersHolder, MvpdSelectProviderViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MvpdSelectProviderViewModel {
        // The creation parameters are not read here.
        return MvpdSelectProviderViewModel(
            getMvpdListUseCase = scope.get(
                qualifier = null,
                parameters = null
            )
        )
    }
}
