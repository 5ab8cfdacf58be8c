/*
 * Builds a GetAdsBidsUseCase, getting its seven collaborators from the Koin scope and ignoring any
 * definition parameters.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.player.GetAdsBidsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The arguments are named, so their order here does not have to match the constructor's parameter
 * order.
 */
val GetAdsBidsUseCaseFactory = { scope: Scope, _: ParametersHolder ->
    GetAdsBidsUseCase(
        renleViaService = scope.get(),
        platformProvider = scope.get(),
        configRepository = scope.get(),
        deviceInfoProvider = scope.get(),
        authRepository = scope.get(),
        mvpdRepository = scope.get(),
        policyRepository = scope.get()
    )
}
