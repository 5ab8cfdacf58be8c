/*
 * Hands callers the billing store's stream of purchase updates as a plain Flow; the Unit parameter
 * carries nothing.
 */
package com.prinoza.android.tveapps.core.data.repository.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow

class ObservePurchasesUpdatedUseCase(
    private val receiver: BillingWrapper
) {
    operator fun invoke(params: Unit): Flow<List<Purchase>> = receiver.purchasesUpdated
}
