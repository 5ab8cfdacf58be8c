/*
 * Supplies a Koin factory lambda that builds MainViewModel. It resolves each of the thirteen named
 * constructor dependencies from the receiving Scope by type.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.common.viewmodel.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder argument is never read. Each get() infers its type from the matching
 * constructor parameter, so every dependency must already be registered and reachable from this
 * scope, or Koin throws when the view model is created.
 */
internal val MainViewModelDefinition: Scope.(ParametersHolder) -> MainViewModel = {
    MainViewModel(
        observeCurrentUserUseCase = get(),
        observeIsVoiceControlEnabledUseCase = get(),
        observeVoiceCommandsUseCase = get(),
        getProgramByUriUseCase = get(),
        getSeriesUseCase = get(),
        getSeriesSeasonUseCase = get(),
        setIsProfileSignInPromptDisplayedUseCase = get(),
        shouldShowProfileSignInPromptUseCase = get(),
        devOptionsRepository = get(),
        buildProvider = get(),
        getConfigUseCase = get(),
        getSeriesContinueWatchVideoUseCase = get(),
        observeCurrentProfileUserUseCase = get()
    )
}
