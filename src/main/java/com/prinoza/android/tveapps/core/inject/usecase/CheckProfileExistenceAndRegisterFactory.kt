/*
 * Creates a CheckProfileExistenceAndRegisterUseCase for Koin, with the entitlements repository
 * pulled from the requesting scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProfileExistenceAndRegisterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for the [CheckProfileExistenceAndRegisterUseCase] use case.
 */
internal object CheckProfileExistenceAndRegisterFactory : (Scope, ParametersHolder) -> CheckProfileExistenceAndRegisterUseCase {
    /**
     * scope.get() takes its type from the constructor parameter, so changing that parameter's type
     * changes what must be registered, and resolution fails if nothing matches.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): CheckProfileExistenceAndRegisterUseCase =
        CheckProfileExistenceAndRegisterUseCase(
            entitlementsRepository = scope.get()
        )
}
