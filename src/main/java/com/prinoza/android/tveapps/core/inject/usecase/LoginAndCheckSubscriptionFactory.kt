/*
 * Wires LoginAndCheckSubscriptionUseCase for Koin from three scope lookups: an SSO repository, an
 * entitlements repository and an entitlements updater.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.auth.LoginAndCheckSubscriptionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for the [LoginAndCheckSubscriptionUseCase] use case.
 */
internal object LoginAndCheckSubscriptionFactory : (Scope, ParametersHolder) -> LoginAndCheckSubscriptionUseCase {
    /**
     * Named arguments tie each lookup to its parameter, so reordering the constructor's parameters
     * leaves this call valid.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): LoginAndCheckSubscriptionUseCase =
        LoginAndCheckSubscriptionUseCase(
            repositorySSO = scope.get(),
            repositoryEntitlements = scope.get(),
            entitlementsUpdater = scope.get()
        )
}
