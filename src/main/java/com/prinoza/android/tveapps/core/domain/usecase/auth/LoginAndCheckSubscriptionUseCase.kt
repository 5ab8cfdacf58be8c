/*
 * Chains login, SSO refresh and entitlements update into one suspend call returning the updated
 * entitlements.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.domain.model.auth.EntitlementsState
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.entitlements.EntitlementsUpdater

/**
 * Signs the profile in with email and password, refreshes the profile sign-in, then reads the
 * profile's subscription.
 */
class LoginAndCheckSubscriptionUseCase(
    private val repositorySSO: SSORepository,
    private val repositoryEntitlements: EntitlementsRepository,
    private val entitlementsUpdater: EntitlementsUpdater,
) : UseCase<LoginAndCheckSubscriptionUseCase.Params, EntitlementsState?>() {

    /**
     * Email and password go to the login call unchanged.
     */
    data class Params(val email: String, val password: String)

    /**
     * Each step starts only after the previous one returns; a throw stops the chain and skips the
     * rest.
     */
    override suspend fun run(params: Params): EntitlementsState? {
        repositoryEntitlements.querryLogin(params.email, params.password)
        /**
         * Runs after login and before update, so the updater runs only once the SSO state has been
         * refreshed.
         */
        repositorySSO.checkUserAuthState()
        /**
         * The result is the updater's own and may be null.
         */
        return entitlementsUpdater.update()
    }
}
