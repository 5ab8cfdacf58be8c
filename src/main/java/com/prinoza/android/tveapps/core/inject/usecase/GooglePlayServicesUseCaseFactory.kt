/*
 * Creates a GooglePlayServicesUseCase for Koin, resolving the context, the platform provider, the
 * Google API availability object and its error dependency from the current scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.auth.GooglePlayServicesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GooglePlayServicesUseCaseFactory : Function2<Scope, ParametersHolder, GooglePlayServicesUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GooglePlayServicesUseCase {
        // All four lookups run on every invocation, and any missing binding throws before
        // construction.
        return GooglePlayServicesUseCase(
            context = scope.get(),
            platformProvider = scope.get(),
            googleApiAvailability = scope.get(),
            googleApiAvailabilityError = scope.get(),
        )
    }
}
