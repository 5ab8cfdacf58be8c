package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.settings.accessibility.SettingAccessibilityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to create an instance of SettingAccessibilityViewModel, along with
 * the specific scope definition
 *
 */
internal val SettingAccessibilityViewModelDefinition: Scope.(ParametersHolder) -> SettingAccessibilityViewModel = {
    SettingAccessibilityViewModel(
        getSettingsUseCase = get()
    )
}
