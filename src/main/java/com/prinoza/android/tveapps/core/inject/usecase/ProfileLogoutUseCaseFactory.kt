/*
 * Builds ProfileLogoutUseCase for Koin, giving it the SSORepository from the requesting scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.ProfileLogoutUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Being internal, this factory is visible only inside its module, and each invoke makes a new use
 * case.
 */
internal class ProfileLogoutUseCaseFactory : (Scope, ParametersHolder) -> ProfileLogoutUseCase {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): ProfileLogoutUseCase {
    return ProfileLogoutUseCase(scope.get<SSORepository>())
  }
}
