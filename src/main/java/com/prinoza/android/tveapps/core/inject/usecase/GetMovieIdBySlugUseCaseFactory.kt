/*
 * Supplies Koin with a GetMovieIdBySlugUseCase whose only dependency, the detail repository, comes
 * from the resolving scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.detail.GetMovieIdBySlugUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMovieIdBySlugUseCaseFactory : Function2<Scope, ParametersHolder, GetMovieIdBySlugUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetMovieIdBySlugUseCase {
        // The parameters holder is unused, so callers cannot pass in a different repository.
        return GetMovieIdBySlugUseCase(
            detailRepository = scope.get()
        )
    }
}
