/*
 * Builds DisableTroubleshootingLoggingUseCase for Koin, giving it the troubleshooting repository
 * taken from the requesting scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.troubleshooting.TroubleshootingRepository
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.DisableTroubleshootingLoggingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DisableTroubleshootingLoggingUseCaseFactory : (Scope, ParametersHolder) -> DisableTroubleshootingLoggingUseCase {
  override fun invoke(scope: Scope, params: ParametersHolder): DisableTroubleshootingLoggingUseCase {
    // Every call returns a fresh use case, and it depends only on TroubleshootingRepository, which
    // Koin must be able to resolve in this scope or the call throws.
    return DisableTroubleshootingLoggingUseCase(
      scope.get<TroubleshootingRepository>()
    )
  }
}
