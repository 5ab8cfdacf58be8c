package com.prinoza.android.tveapps.core.domain.usecase.purchases

import android.app.Activity
import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/**
 * Starts the store's purchase screen; the outcome arrives through the purchase updates.
 */
class BuySubscriptionUseCase(
    private val billingWrapper: BillingWrapper
) : UseCase<BuySubscriptionUseCase.Params, Boolean>() {

    class Params(val activity: Activity, val productId: String)

    override suspend fun run(params: Params): Boolean = billingWrapper.buySubscription(params.activity, params.productId)
}
