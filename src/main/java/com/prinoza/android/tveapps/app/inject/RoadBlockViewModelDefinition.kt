/*
 * Creates a RoadBlockViewModel for Koin from two dependencies resolved by type from the scope.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.roadblock.RoadBlockViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RoadBlockViewModelDefinition : Function2<Scope, ParametersHolder, RoadBlockViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): RoadBlockViewModel {
    // Parameters are ignored, so callers cannot override these values.
    return RoadBlockViewModel(
      getConfigUseCase = scope.get(),
      analytics = scope.get(),
    )
  }
}
