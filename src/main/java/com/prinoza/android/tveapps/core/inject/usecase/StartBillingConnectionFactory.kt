/*
 * Provides StartBillingConnectionUseCase to Koin with the billing wrapper resolved from the
 * requesting scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.purchases.StartBillingConnectionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for the [StartBillingConnectionUseCase] use case.
 */
internal object StartBillingConnectionFactory : (Scope, ParametersHolder) -> StartBillingConnectionUseCase {
    /**
     * The buy-subscription and sync-subscription factories make the same billingWrapper lookup, so
     * if the wrapper is registered once as a single instance, all three use cases share it.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): StartBillingConnectionUseCase =
        StartBillingConnectionUseCase(
            billingWrapper = scope.get()
        )
}
