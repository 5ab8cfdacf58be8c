/*
 * Creates ObserveBuySubscriptionResultUseCase for Koin, passing in the receiver resolved from the
 * scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.purchases.ObserveBuySubscriptionResultUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for the [ObserveBuySubscriptionResultUseCase] use case.
 */
internal object ObserveBuySubscriptionResultFactory : (Scope, ParametersHolder) -> ObserveBuySubscriptionResultUseCase {
    /**
     * If the receiver is registered as a single instance, every use case built here observes that
     * same receiver.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ObserveBuySubscriptionResultUseCase =
        ObserveBuySubscriptionResultUseCase(
            receiver = scope.get()
        )
}
