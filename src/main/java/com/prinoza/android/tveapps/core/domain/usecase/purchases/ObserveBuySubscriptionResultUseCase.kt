/*
 * Maps each purchase update list to true if any purchase in it is PURCHASED. A list holding only
 * pending or other states, or an empty list, gives false.
 */
package com.prinoza.android.tveapps.core.domain.usecase.purchases

import com.android.billingclient.api.Purchase
import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * True for each store update that completes a purchase.
 */
class ObserveBuySubscriptionResultUseCase(
    private val receiver: BillingWrapper
) {
    operator fun invoke(params: Unit): Flow<Boolean> =
        receiver.purchasesUpdated.map { purchases -> purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED } }
}
