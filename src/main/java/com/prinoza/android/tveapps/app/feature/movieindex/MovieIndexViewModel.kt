/*
 * Sets up the shared index ViewModel for movies by giving IndexViewModel the movie-loading use
 * case, together with user observation, genre filtering, analytics, dispatchers and providers. It
 * adds no behavior of its own, and its screen parameters keep their defaults through
 * GetScreenUseCase.Params().
 */
package com.prinoza.android.tveapps.app.feature.movieindex

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.app.feature.index.IndexViewModel
import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.FilterByGenresUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import com.prinoza.android.tveapps.core.domain.usecase.movie.GetAllMoviesUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider

/**
 * Instances come from the Koin viewModel delegate in MovieIndexFragment, so Koin must be able to
 * resolve each of these dependencies.
 */
class MovieIndexViewModel(
    getAllMoviesUseCase: GetAllMoviesUseCase,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    filterByGenresUseCase: FilterByGenresUseCase,
    analyticsManager: AnalyticsManager,
    dispatchers: CoroutineDispatchersHolder,
    buildProvider: BuildProvider,
    resProvider: ResProvider,
) : IndexViewModel(
    getAllMoviesUseCase,
    observeCurrentUserUseCase,
    filterByGenresUseCase,
    analyticsManager,
    dispatchers,
    GetScreenUseCase.Params(),
    buildProvider,
    resProvider,
)
