package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.seriesdetail.SeriesDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for SeriesDetailViewModel. fromMyList is the only caller-supplied value and is
 * looked up by type in the parameters. Every other argument resolves from the scope, so each must
 * be registered there.
 */
internal object SeriesDetailViewModelDefinition :
  Function2<Scope, ParametersHolder, SeriesDetailViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SeriesDetailViewModel {
    return SeriesDetailViewModel(
      fromMyList = parameters.get<Boolean>(),
      getSeriesUseCase = scope.get(),
      getSeriesSeasonUseCase = scope.get(),
      getYMLPlaylistUseCase = scope.get(),
      resProvider = scope.get(),
      addToMyListUseCase = scope.get(),
      removeFromMyListUseCase = scope.get(),
      existInMyListUseCase = scope.get(),
      isUserProfileSignInUseCase = scope.get(),
      observeCurrentUserUseCase = scope.get(),
      analyticsManager = scope.get(),
      buildProvider = scope.get(),
      isUserSignInUseCase = scope.get(),
      seriesContinueWatchVideoUseCase = scope.get(),
    )
  }
}
