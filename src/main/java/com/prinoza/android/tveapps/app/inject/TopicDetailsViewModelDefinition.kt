/*
 * Builds a TopicDetailsViewModel for Koin, combining one caller-supplied value with seven
 * dependencies resolved from the scope.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.topicdetails.TopicDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TopicDetailsViewModelDefinition :
  Function2<Scope, ParametersHolder, TopicDetailsViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): TopicDetailsViewModel {
    // topicId is looked up by type, so callers must pass a String parameter.
    return TopicDetailsViewModel(
      topicId = parameters.get<String>(),
      getAllMoviesUseCase = scope.get(),
      observeCurrentUserUseCase = scope.get(),
      filterMoviesUseCase = scope.get(),
      dispatchers = scope.get(),
      analyticsManager = scope.get(),
      resProvider = scope.get(),
      buildProvider = scope.get(),
    )
  }
}
