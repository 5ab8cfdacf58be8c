/*
 * Supplies a Koin factory lambda that builds TroubleshootingViewModel from five dependencies, each
 * resolved by type from the receiving Scope.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.settings.troubleshooting.TroubleshootingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters passed at injection time are ignored, and any dependency that is not registered makes
 * get() throw.
 */
internal val TroubleshootingViewModelDefinition: Scope.(ParametersHolder) -> TroubleshootingViewModel = {
    TroubleshootingViewModel(
        devOptionsRepository = get(),
        getTroubleshootingSessionUseCase = get(),
        saveTroubleshootingSessionUseCase = get(),
        disableTroubleshootingLoggingUseCase = get(),
        troubleshootingLogManager = get()
    )
}
