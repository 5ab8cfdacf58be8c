/*
 * Builds GetMoviePromoUseCase for Koin as a (Scope, ParametersHolder) function.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.movie.GetMoviePromoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetMoviePromoUseCaseFactory : (Scope, ParametersHolder) -> GetMoviePromoUseCase {
  /**
   * The use case takes no dependencies, so the scope and parameters go untouched and each call
   * returns a new instance.
   */
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): GetMoviePromoUseCase = GetMoviePromoUseCase()
}
