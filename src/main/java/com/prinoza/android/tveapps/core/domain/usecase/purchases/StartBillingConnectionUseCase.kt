package com.prinoza.android.tveapps.core.domain.usecase.purchases

import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/**
 * True when the store is ready for a purchase.
 */
class StartBillingConnectionUseCase(
    private val billingWrapper: BillingWrapper
) : UseCase<Unit, Boolean>() {
    override suspend fun run(params: Unit): Boolean = billingWrapper.startConnection()
}
