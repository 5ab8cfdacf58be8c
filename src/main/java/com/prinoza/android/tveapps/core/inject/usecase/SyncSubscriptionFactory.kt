/*
 * Assembles SyncSubscriptionUseCase for Koin from a billing wrapper, an SSO repository and a
 * subscription repository, all resolved from the scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.purchases.SyncSubscriptionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for the [SyncSubscriptionUseCase] use case.
 */
internal object SyncSubscriptionFactory : (Scope, ParametersHolder) -> SyncSubscriptionUseCase {
    /**
     * The three lookups run in argument order, and the first one that cannot be resolved aborts
     * the call before the use case is built.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SyncSubscriptionUseCase =
        SyncSubscriptionUseCase(
            billingWrapper = scope.get(),
            repositorySSO = scope.get(),
            repositorySubscription = scope.get()
        )
}
