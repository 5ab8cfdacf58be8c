/*
 * Builds a SharedViewModel for Koin with no dependencies, using neither the scope nor the creation
 * parameters, and each call constructs a new instance.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.common.viewmodel.SharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedViewModelDefinition : Function2<Scope, ParametersHolder, SharedViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SharedViewModel {
        return SharedViewModel()
    }
}
