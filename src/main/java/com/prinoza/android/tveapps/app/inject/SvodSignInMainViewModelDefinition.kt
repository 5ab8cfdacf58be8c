/*
 * Builds a SvodSignInMainViewModel for Koin by passing its single constructor argument by
 * position. The type inferred from that parameter is the key scope.get() resolves.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.roadblock.SvodSignInMainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SvodSignInMainViewModelDefinition : (Scope, ParametersHolder) -> SvodSignInMainViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): SvodSignInMainViewModel {
        return SvodSignInMainViewModel(
            scope.get(),
        )
    }
}
