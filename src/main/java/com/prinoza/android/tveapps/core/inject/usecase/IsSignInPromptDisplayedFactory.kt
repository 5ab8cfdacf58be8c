/*
 * Provides IsSignInPromptDisplayedUseCase to Koin, backed by the app repository found in the
 * requesting scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.appstate.IsSignInPromptDisplayedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for the [IsSignInPromptDisplayedUseCase] use case.
 */
internal object IsSignInPromptDisplayedFactory : (Scope, ParametersHolder) -> IsSignInPromptDisplayedUseCase {
    /**
     * Each call makes a new use case, but whether the repository is shared depends on how that
     * repository is registered.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): IsSignInPromptDisplayedUseCase =
        IsSignInPromptDisplayedUseCase(
            appRepository = scope.get()
        )
}
