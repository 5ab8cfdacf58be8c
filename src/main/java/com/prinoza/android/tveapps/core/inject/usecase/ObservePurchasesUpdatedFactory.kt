/*
 * Creates ObservePurchasesUpdatedUseCase for Koin with a receiver from the scope; the use case's
 * package sits under data, while this factory lives with the other use case factories.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.billing.ObservePurchasesUpdatedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for the [ObservePurchasesUpdatedUseCase] use case.
 */
internal object ObservePurchasesUpdatedFactory : (Scope, ParametersHolder) -> ObservePurchasesUpdatedUseCase {
    override fun invoke(scope: Scope, it: ParametersHolder): ObservePurchasesUpdatedUseCase =
        ObservePurchasesUpdatedUseCase(
            receiver = scope.get()
        )
}
