package com.prinoza.android.tveapps.core.domain.model.entitlements

/**
 * Product subscription response of the entitlements service. Dates are epoch milliseconds.
 */
data class Subscription(val result: Result) {
    data class Result(
        val type: String?,
        val productId: String?,
        val transactionId: String?,
        val userId: String?,
        val active: Boolean?,
        val isTrialPeriod: Boolean?,
        val purchasePlatform: String?,
        val originalPurchaseDate: Long?,
        val expiresDate: Long?
    )
}
