package com.prinoza.android.tveapps.core.domain.model.entitlements

/**
 * The user's subscriptions across products.
 */
data class Subscriptions(val results: List<Subscription.Result>?)
