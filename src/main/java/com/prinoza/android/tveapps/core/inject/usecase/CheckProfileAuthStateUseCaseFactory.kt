/*
 * Supplies Koin with a way to build CheckProfileAuthStateUseCase, as a (Scope, ParametersHolder)
 * function that Koin can use as a definition.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProfileAuthStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CheckProfileAuthStateUseCaseFactory : (Scope, ParametersHolder) -> CheckProfileAuthStateUseCase {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): CheckProfileAuthStateUseCase {
    // Each call builds a new use case around the SSORepository from the given scope, and Koin
    // throws if that scope cannot resolve one.
    return CheckProfileAuthStateUseCase(scope.get<SSORepository>())
  }
}
