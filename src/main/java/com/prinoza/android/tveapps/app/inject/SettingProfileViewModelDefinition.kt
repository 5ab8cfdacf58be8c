package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.settings.profile.SettingProfileViewModel
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to create an instance of SettingProfileViewModel, along with
 * the specific scope definition
 *
 */
internal val SettingProfileViewModelDefinition: Scope.(ParametersHolder) -> SettingProfileViewModel = {
    SettingProfileViewModel(
       this.get(),
        this.get(),
        this.get(),
        this.get(),
        appScope = this.get(appCoroutineScope)
    )
}
