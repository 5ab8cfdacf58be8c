package com.prinoza.android.tveapps.core.domain.usecase.purchases

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.domain.model.entitlements.SubscriptionType
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/**
 * Hands a store purchase to the entitlements service once a profile is signed in. False when
 * there is nothing to hand over or nobody to hand it to.
 */
class SyncSubscriptionUseCase(
    private val billingWrapper: BillingWrapper,
    private val repositorySSO: SSORepository,
    private val repositorySubscription: EntitlementsRepository,
) : UseCase<Unit, Boolean>() {
    override suspend fun run(params: Unit): Boolean {
        val token = billingWrapper.getPendingPurchaseToken() ?: return false
        if (repositorySSO.currentUser() == null) return false
        repositorySubscription.queryAddSubscriptionForProduct(SubscriptionType.GOOGLE_PLAY, token)
        return true
    }
}
