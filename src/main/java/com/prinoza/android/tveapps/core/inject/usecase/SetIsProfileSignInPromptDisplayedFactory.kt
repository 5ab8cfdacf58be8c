/*
 * Builds SetIsProfileSignInPromptDisplayedUseCase for Koin, injecting the setSignInPromptDisplayed
 * dependency from the scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.appstate.SetIsProfileSignInPromptDisplayedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for the [SetIsProfileSignInPromptDisplayedUseCase] use case.
 */
internal object SetIsProfileSignInPromptDisplayedFactory : (Scope, ParametersHolder) -> SetIsProfileSignInPromptDisplayedUseCase {
    /**
     * The type requested is whatever the setSignInPromptDisplayed parameter declares; that type
     * must be registered, or resolution throws when the use case is first requested.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SetIsProfileSignInPromptDisplayedUseCase =
        SetIsProfileSignInPromptDisplayedUseCase(
            setSignInPromptDisplayed = scope.get()
        )
}
