/*
 * Builds ShouldShowProfileSignInPromptUseCase for Koin, feeding it the isSignInPromptDisplayed
 * dependency resolved from the scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.appstate.ShouldShowProfileSignInPromptUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for the [ShouldShowProfileSignInPromptUseCase] use case.
 */
internal object ShouldShowProfileSignInPromptFactory : (Scope, ParametersHolder) -> ShouldShowProfileSignInPromptUseCase {
    /**
     * Because the object is stateless, it can be used directly as a Koin definition and invoked
     * any number of times.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ShouldShowProfileSignInPromptUseCase =
        ShouldShowProfileSignInPromptUseCase(
            isSignInPromptDisplayed = scope.get()
        )
}
