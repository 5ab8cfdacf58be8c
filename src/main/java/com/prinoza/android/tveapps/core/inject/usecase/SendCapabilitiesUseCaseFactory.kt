/*
 * Creates a SendCapabilitiesUseCase for Koin from the context, the CheckUserAuthStateUseCase and
 * the build provider, all resolved from the calling scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.SendCapabilitiesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SendCapabilitiesUseCaseFactory : Function2<Scope, ParametersHolder, SendCapabilitiesUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SendCapabilitiesUseCase {
        // The auth-state use case is itself resolved through Koin, so its own bindings must also
        // be present.
        return SendCapabilitiesUseCase(
            context = scope.get(),
            checkUserAuthStateUseCase = scope.get(),
            buildProvider = scope.get(),
        )
    }
}
