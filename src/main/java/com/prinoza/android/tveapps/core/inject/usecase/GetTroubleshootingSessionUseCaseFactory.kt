/*
 * Builds GetTroubleshootingSessionUseCase for Koin, giving it the troubleshooting repository
 * resolved from the scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.troubleshooting.TroubleshootingRepository
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.GetTroubleshootingSessionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetTroubleshootingSessionUseCaseFactory : (Scope, ParametersHolder) -> GetTroubleshootingSessionUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetTroubleshootingSessionUseCase {
        // Each call resolves TroubleshootingRepository afresh from the given scope and wraps it in
        // a new use case, and a missing definition makes Koin throw here.
        return GetTroubleshootingSessionUseCase(scope.get<TroubleshootingRepository>())
    }
}
