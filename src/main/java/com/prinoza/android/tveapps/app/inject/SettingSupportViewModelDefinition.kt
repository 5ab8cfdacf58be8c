/*
 * Builds a SettingSupportViewModel for Koin from the given scope, with the same single settings
 * dependency as the legal settings definition.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.settings.support.SettingSupportViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingSupportViewModelDefinition :
    Function2<Scope, ParametersHolder, SettingSupportViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingSupportViewModel {
        // The creation parameters are never read.
        return SettingSupportViewModel(
            getSettingsUseCase = scope.get(qualifier = null, parameters = null),
        )
    }
}
