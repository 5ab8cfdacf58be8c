/*
 * Creates EndBillingConnectionUseCase for Koin, handing it a single dependency resolved from the
 * scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.purchases.EndBillingConnectionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for the [EndBillingConnectionUseCase] use case.
 */
internal object EndBillingConnectionFactory : (Scope, ParametersHolder) -> EndBillingConnectionUseCase {
    /**
     * The type of that dependency comes from the constructor's usecase parameter, not from
     * anything declared in this file.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): EndBillingConnectionUseCase =
        EndBillingConnectionUseCase(
            usecase = scope.get()
        )
}
