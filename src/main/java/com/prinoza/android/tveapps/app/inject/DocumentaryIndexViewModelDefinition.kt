/*
 * Builds a DocumentaryIndexViewModel by resolving its seven dependencies from a Koin scope. The
 * class implements Function2 of Scope and ParametersHolder, so it can act as the factory lambda of
 * a Koin definition. Each call returns a new view model.
 */
package com.prinoza.android.tveapps.app.inject

import androidx.lifecycle.ViewModel

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.app.feature.documentaryindex.DocumentaryIndexViewModel
import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.FilterByGenresUseCase
import com.prinoza.android.tveapps.core.domain.usecase.documentary.GetAllDocumentariesUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class DocumentaryIndexViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
  /**
   * The parameters argument is never read, so values passed at injection time have no effect on
   * the result.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
    // Arguments are positional, so their order must match the constructor. Each get with two nulls
    // asks for the unqualified binding of that type, and resolution fails if the scope has none.
    return DocumentaryIndexViewModel(
      scope.get<GetAllDocumentariesUseCase>(null, null),
      scope.get<ObserveCurrentUserUseCase>(null, null),
      scope.get<FilterByGenresUseCase>(null, null),
      scope.get<AnalyticsManager>(null, null),
      scope.get<CoroutineDispatchersHolder>(null, null),
      scope.get<BuildProvider>(null, null),
      scope.get<ResProvider>(null, null)
    )
  }
}
