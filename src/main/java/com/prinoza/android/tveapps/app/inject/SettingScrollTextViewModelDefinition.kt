package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.settings.scrolltextsettings.SettingScrollTextViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to create an instance of SettingScrollTextViewModel, along with
 * the specific scope definition
 *
 */
internal val SettingScrollTextViewModelDefinition: Scope.(ParametersHolder) -> SettingScrollTextViewModel = {
    SettingScrollTextViewModel(
        getConfigUseCase = get()
    )
}
