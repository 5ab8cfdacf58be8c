/*
 * Builds GetSpecialIdBySlugUseCase for Koin, handing it the program detail repository from the
 * requesting scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.detail.ProgramDetailRepository
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetSpecialIdBySlugUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSpecialIdBySlugUseCaseFactory : (Scope, ParametersHolder) -> GetSpecialIdBySlugUseCase {
  /**
   * This expression-bodied invoke on a singleton object builds a new use case per call, and Koin
   * throws if ProgramDetailRepository is missing.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): GetSpecialIdBySlugUseCase =
    GetSpecialIdBySlugUseCase(
      scope.get<ProgramDetailRepository>()
    )
}
