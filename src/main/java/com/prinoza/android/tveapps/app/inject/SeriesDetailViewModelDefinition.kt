package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.seriesdetail.SeriesDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for SeriesDetailViewModel. isDocuSeries is the only caller-supplied value and is
 * looked up by type in the parameters. Every other argument resolves from the scope, so each must
 * be registered there.
 */
internal object SeriesDetailViewModelDefinition :
  Function2<Scope, ParametersHolder, SeriesDetailViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SeriesDetailViewModel {
    return SeriesDetailViewModel(
      isDocuSeries = parameters.get<Boolean>(),
      getSeriesUseCase = scope.get(),
      getSeriesSeasonUseCase = scope.get(),
      getYouMayLikePlaylistUseCase = scope.get(),
      resProvider = scope.get(),
      addToMyListUseCase = scope.get(),
      removeFromMyListUseCase = scope.get(),
      existInMyListUseCase = scope.get(),
      isUserSignInIntoProfileUseCase = scope.get(),
      observeCurrentUserUseCase = scope.get(),
      analyticsManager = scope.get(),
      buildProvider = scope.get(),
      isUserSignInWithProviderUseCase = scope.get(),
      getSeriesContinueWatchVideoUseCase = scope.get(),
    )
  }
}
