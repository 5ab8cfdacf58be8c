/*
 * Builds SaveTroubleshootingSessionUseCase for Koin, wiring in the troubleshooting repository
 * taken from the requesting scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.troubleshooting.TroubleshootingRepository
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.SaveTroubleshootingSessionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SaveTroubleshootingSessionUseCaseFactory : (Scope, ParametersHolder) -> SaveTroubleshootingSessionUseCase {
  override fun invoke(scope: Scope, params: ParametersHolder): SaveTroubleshootingSessionUseCase {
    // Each call returns a new use case around TroubleshootingRepository, and Koin throws from the
    // get call if the scope cannot resolve that type.
    return SaveTroubleshootingSessionUseCase(
      scope.get<TroubleshootingRepository>()
    )
  }
}
