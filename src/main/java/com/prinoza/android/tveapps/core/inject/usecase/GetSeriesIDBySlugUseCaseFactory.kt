/*
 * Supplies Koin with a GetSeriesIDBySlugUseCase, wiring in the show repository from the resolving
 * scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesIDBySlugUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSeriesIDBySlugUseCaseFactory : Function2<Scope, ParametersHolder, GetSeriesIDBySlugUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSeriesIDBySlugUseCase {
        // Parameters passed at injection time are ignored, so the repository always comes from the
        // scope.
        return GetSeriesIDBySlugUseCase(
            showRepository = scope.get()
        )
    }
}
