/*
 * Builds a BuildFinalPlayerUrlUseCase by resolving all six of its dependencies from the given Koin
 * scope. Any parameters passed in are not used.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.player.BuildFinalPlayerUrlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call of this lambda builds a new use case, freshly resolving every dependency from the
 * scope.
 */
val BuildFinalPlayerUrlUseCaseFactory = { scope: Scope, _: ParametersHolder ->
    BuildFinalPlayerUrlUseCase(
        playlistUrlExtractor = scope.get(),
        videoSignatureGenerator = scope.get(),
        configRepository = scope.get(),
        mrssMapper = scope.get(),
        authRepository = scope.get(),
        troubleshootingManager = scope.get()
    )
}
