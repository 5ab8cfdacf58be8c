/*
 * Supplies Koin with a SetTrialStartedUseCase backed by the subscribe repository resolved from the
 * scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.purchases.SetTrialStartedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetTrialStartedUseCaseFactory : Function2<Scope, ParametersHolder, SetTrialStartedUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetTrialStartedUseCase {
        // Uses the same repository type as IsTrialStartedUseCaseFactory, and the parameters holder
        // is never read.
        return SetTrialStartedUseCase(
            subscribeRepository = scope.get()
        )
    }
}
