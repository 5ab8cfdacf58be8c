package com.prinoza.android.tveapps.core.data.repository.billing

import android.app.Activity
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.SharedFlow

/**
 * The store the SVOD subscription is bought in.
 */
interface BillingWrapper {
    val purchasesUpdated: SharedFlow<List<Purchase>>

    suspend fun startConnection(): Boolean

    fun endConnection()

    /**
     * False when the store has no such subscription or refuses to start the purchase.
     */
    suspend fun buySubscription(activity: Activity, productId: String): Boolean

    /**
     * The purchase not yet handed to the entitlements service.
     */
    suspend fun getPendingPurchaseToken(): String?
}
