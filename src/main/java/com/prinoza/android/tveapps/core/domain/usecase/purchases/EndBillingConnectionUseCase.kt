/*
 * Closes the billing connection through BillingWrapper; the field named usecase holds that
 * wrapper.
 */
package com.prinoza.android.tveapps.core.domain.usecase.purchases

import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class EndBillingConnectionUseCase(
    private val usecase: BillingWrapper
) : UseCase<Unit, Unit>() {
    override suspend fun run(params: Unit) {
        usecase.endConnection()
    }
}
