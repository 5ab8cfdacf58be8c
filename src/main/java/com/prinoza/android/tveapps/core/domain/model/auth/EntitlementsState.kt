package com.prinoza.android.tveapps.core.domain.model.auth

import com.prinoza.android.tveapps.core.domain.model.entitlements.Profile
import com.prinoza.android.tveapps.core.domain.model.entitlements.Subscription

/**
 * The profile and product subscription read from the entitlements service, with the state of
 * that subscription at its billing provider.
 */
data class EntitlementsState(
    val profileUser: Profile,
    val subscription: Subscription,
    val subscriptionState: SubscriptionState
)
