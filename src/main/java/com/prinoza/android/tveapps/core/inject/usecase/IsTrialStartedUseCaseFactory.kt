/*
 * Supplies Koin with an IsTrialStartedUseCase backed by the subscribe repository resolved from the
 * scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.purchases.IsTrialStartedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsTrialStartedUseCaseFactory : Function2<Scope, ParametersHolder, IsTrialStartedUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsTrialStartedUseCase {
        // Uses the same repository type as SetTrialStartedUseCaseFactory, so both use cases depend
        // on that binding.
        return IsTrialStartedUseCase(
            subscribeRepository = scope.get()
        )
    }
}
