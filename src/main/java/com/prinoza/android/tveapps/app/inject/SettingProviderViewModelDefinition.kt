package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.settings.provider.SettingProviderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to create an instance of SettingProviderViewModel, along with
 * the specific scope definition
 *
 */
internal val SettingProviderViewModelDefinition: Scope.(ParametersHolder) -> SettingProviderViewModel = {
    SettingProviderViewModel(
        observeCurrentUserUseCase = get(),
        logoutUseCase = get()
    )
}
