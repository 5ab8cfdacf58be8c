/*
 * Builds a BuySubscriptionUseCase for Koin, taking its billing wrapper from the scope that asks
 * for it; the object holds no state.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.purchases.BuySubscriptionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for the [BuySubscriptionUseCase] use case.
 */
internal object BuySubscriptionFactory : (Scope, ParametersHolder) -> BuySubscriptionUseCase {
    /**
     * The ParametersHolder is ignored, so parameters passed at the call site have no effect.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): BuySubscriptionUseCase =
        BuySubscriptionUseCase(
            billingWrapper = scope.get()
        )
}
