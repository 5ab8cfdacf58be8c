/*
 * Creates a GetAppUpdateStateUseCase from a Koin scope and ignores any passed parameters.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.appstate.GetAppUpdateStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAppUpdateStateUseCaseFactory : Function2<Scope, ParametersHolder, GetAppUpdateStateUseCase> {
    /**
     * The arguments are positional, so each scope.get() takes its type from the constructor
     * parameter in that slot.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAppUpdateStateUseCase =
        GetAppUpdateStateUseCase(
            scope.get(),
            scope.get(),
        )
}
