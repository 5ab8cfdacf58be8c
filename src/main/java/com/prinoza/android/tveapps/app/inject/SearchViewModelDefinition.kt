/*
 * Builds a SearchViewModel for Koin, filling its three arguments from the scope by the
 * constructor's parameter types. Request parameters are ignored.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.search.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchViewModelDefinition : (Scope, ParametersHolder) -> SearchViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder) = SearchViewModel(
        searchUseCase = scope.get(),
        resProvider = scope.get(),
        isUserSignInWithProviderUseCase = scope.get(),
    )
}
