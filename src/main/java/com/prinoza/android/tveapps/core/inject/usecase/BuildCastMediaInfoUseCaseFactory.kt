/*
 * Builds a BuildCastMediaInfoUseCase from a Koin scope and looks up all nine of its dependencies
 * there. Any parameters the caller passes are ignored.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.player.BuildCastMediaInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each scope.get() takes its type from the constructor argument it fills. If any of those types
 * has no definition, Koin throws when this runs.
 */
val BuildCastMediaInfoUseCaseFactory = { scope: Scope, _: ParametersHolder ->
    BuildCastMediaInfoUseCase(
        mediaInfoTransformer = scope.get(),
        tveMediaInfoTransformer = scope.get(),
        buildProvider = scope.get(),
        getConfigUseCase = scope.get(),
        mrssMapper = scope.get(),
        authRepository = scope.get(),
        ssoRepository = scope.get(),
        mvpdRepository = scope.get(),
        deviceInfoProvider = scope.get()
    )
}
