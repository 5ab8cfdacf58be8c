/*
 * Home screen view model that adds no behaviour of its own to IndexViewModel. It passes on the
 * home screen data use case as the source of rows, together with current-user observation, genre
 * filtering, analytics, dispatchers and the build and resource providers. The first five go by
 * position, so their order must match the IndexViewModel constructor; the last two go by name.
 */
package com.prinoza.android.tveapps.app.feature.home

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.app.feature.index.IndexViewModel
import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.FilterByGenresUseCase
import com.prinoza.android.tveapps.core.domain.usecase.home.GetHomeScreenDataUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider

class HomeViewModel(
    getHomeScreenDataUseCase: GetHomeScreenDataUseCase,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    filterMovieUseCase: FilterByGenresUseCase,
    analyticsManager: AnalyticsManager,
    dispatchers: CoroutineDispatchersHolder,
    buildProvider: BuildProvider,
    resProvider: ResProvider,
): IndexViewModel(
    getHomeScreenDataUseCase,
    observeCurrentUserUseCase,
    filterMovieUseCase,
    analyticsManager,
    dispatchers,
    buildProvider = buildProvider,
    resProvider = resProvider
)
