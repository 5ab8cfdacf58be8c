/*
 * Supplies CheckProfileExistenceAndSendForgotPasswordUseCase to Koin as a plain function value,
 * wiring in the entitlements repository from the scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProfileExistenceAndSendForgotPasswordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for the [CheckProfileExistenceAndSendForgotPasswordUseCase] use case.
 */
internal object CheckProfileExistenceAndSendForgotPasswordFactory : (Scope, ParametersHolder) -> CheckProfileExistenceAndSendForgotPasswordUseCase {
    /**
     * Each call constructs a new use case; the holder argument `it` goes unused, and if no
     * entitlements repository is registered, scope.get() fails here.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): CheckProfileExistenceAndSendForgotPasswordUseCase =
        CheckProfileExistenceAndSendForgotPasswordUseCase(
            entitlementsRepository = scope.get()
        )
}
