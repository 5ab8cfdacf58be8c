package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.settings.voicecontrol.SettingsVoiceControlViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to create an instance of SettingsVoiceControlViewModel, along with
 * the specific scope definition
 *
 */
internal val SettingsVoiceControlViewModelDefinition: Scope.(ParametersHolder) -> SettingsVoiceControlViewModel = {
    SettingsVoiceControlViewModel(
        observeIsVoiceControlEnabledUseCase = get(),
        setIsVoiceControlEnabledUseCase = get(),
        getIsVoiceControlEnabledUseCase = get()
    )
}
