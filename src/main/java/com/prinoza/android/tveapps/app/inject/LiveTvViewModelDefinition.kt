/*
 * Builds a LiveTvViewModel when Koin invokes this object with the resolving scope and the creation
 * parameters.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.livetv.LiveTvViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LiveTvViewModelDefinition : Function2<Scope, ParametersHolder, LiveTvViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): LiveTvViewModel {
        // Both dependencies are resolved from the scope by type, and the creation parameters go
        // unused.
        return LiveTvViewModel(
            observeCurrentUserUseCase = scope.get(qualifier = null, parameters = null),
            getLiveTvDetailsUseCase = scope.get(
                qualifier = null,
                parameters = null
            ),
        )
    }
}
