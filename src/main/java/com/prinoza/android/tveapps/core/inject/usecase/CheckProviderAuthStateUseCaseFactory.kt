/*
 * Builds CheckProviderAuthStateUseCase for Koin as a (Scope, ParametersHolder) function, wiring in
 * the auth repository.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProviderAuthStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CheckProviderAuthStateUseCaseFactory : (Scope, ParametersHolder) -> CheckProviderAuthStateUseCase {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): CheckProviderAuthStateUseCase {
    // Koin looks types up by class, so the star projection matches whichever AuthRepository is
    // declared, whatever its type argument; lookup throws if none is declared.
    return CheckProviderAuthStateUseCase(scope.get<AuthRepository<*>>())
  }
}
