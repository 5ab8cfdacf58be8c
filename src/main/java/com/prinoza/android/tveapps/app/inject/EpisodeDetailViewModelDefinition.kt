package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.detail.episode.EpisodeDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * isDocuSeries is looked up by type in the lookup parameters and must be supplied there. The ten
 * remaining dependencies resolve from the scope.
 */
internal object EpisodeDetailViewModelDefinition :
  Function2<Scope, ParametersHolder, EpisodeDetailViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): EpisodeDetailViewModel {
    return EpisodeDetailViewModel(
      isDocuSeries = parameters.get<Boolean>(),
      getEpisodeDetailUseCase = scope.get(),
      getDetailListDataUseCase = scope.get(),
      isUserSignInWithProviderUseCase = scope.get(),
      addToMyListUseCase = scope.get(),
      removeFromMyListUseCase = scope.get(),
      existInMyListUseCase = scope.get(),
      analyticDelegate = scope.get(),
      isUserSignInIntoProfileUseCase = scope.get(),
      observeCurrentUserUseCase = scope.get(),
      resProvider = scope.get(),
    )
  }
}
