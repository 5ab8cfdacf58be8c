/*
 * Builds a SettingLegalViewModel for Koin, taking its settings use case from the scope passed to
 * invoke.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.settings.legal.SettingLegalViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingLegalViewModelDefinition :
    Function2<Scope, ParametersHolder, SettingLegalViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingLegalViewModel {
        // No qualifier is given, so the unqualified binding is used, and params is unused.
        return SettingLegalViewModel(
            getSettingsUseCase = scope.get(qualifier = null, parameters = null),
        )
    }
}
