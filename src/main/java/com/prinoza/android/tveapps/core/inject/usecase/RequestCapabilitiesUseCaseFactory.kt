/*
 * Builds a RequestCapabilitiesUseCase for Koin from the Android context and the build provider,
 * both resolved from the calling scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.RequestCapabilitiesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RequestCapabilitiesUseCaseFactory : Function2<Scope, ParametersHolder, RequestCapabilitiesUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RequestCapabilitiesUseCase {
        // Parameters are ignored, and an unbound context or build provider makes scope.get()
        // throw.
        return RequestCapabilitiesUseCase(
            context = scope.get(),
            buildProvider = scope.get(),
        )
    }
}
