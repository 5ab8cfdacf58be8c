package com.prinoza.android.tveapps.core.domain.model.entitlements

/**
 * A store purchase sent to the entitlements service: the store's wire name and its token.
 */
data class SubscriptionReceipt(val type: String, val token: String)
