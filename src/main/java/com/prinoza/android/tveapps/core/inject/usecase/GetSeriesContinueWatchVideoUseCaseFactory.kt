/*
 * Builds a GetSeriesContinueWatchVideoUseCase for Koin, taking the show repository and the video
 * details domain mapper from the scope it is invoked with.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesContinueWatchVideoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSeriesContinueWatchVideoUseCaseFactory : Function2<Scope, ParametersHolder, GetSeriesContinueWatchVideoUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSeriesContinueWatchVideoUseCase {
        // Both lookups run on each invocation, and an unbound type throws before construction.
        return GetSeriesContinueWatchVideoUseCase(
            showRepository = scope.get(),
            videoDetailsDomainMapper = scope.get(),
        )
    }
}
