/*
 * Builds GetPromoUseCase for Koin as a (Scope, ParametersHolder) function.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.common.GetPromoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetPromoUseCaseFactory : (Scope, ParametersHolder) -> GetPromoUseCase {
  /**
   * Nothing is resolved from the scope, because the use case has a no-argument constructor, so
   * each call just creates a new instance.
   */
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): GetPromoUseCase = GetPromoUseCase()
}
