/*
 * Show index view model that adds no behavior of its own. It passes the show-loading use case,
 * plus user, genre filtering, analytics, dispatcher, build and resource dependencies, to the
 * shared index view model.
 */
package com.prinoza.android.tveapps.app.feature.showindex

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.app.feature.index.IndexViewModel
import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.FilterByGenresUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetAllShowsUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider

/**
 * The first five arguments are passed by position and the last two by name, so those five must
 * stay in the order IndexViewModel declares.
 */
class ShowIndexViewModel(
    getAllShowsUseCase: GetAllShowsUseCase,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    filterByGenresUseCase: FilterByGenresUseCase,
    analyticsManager: AnalyticsManager,
    dispatchers: CoroutineDispatchersHolder,
    buildProvider: BuildProvider,
    resProvider: ResProvider
) : IndexViewModel(
    getAllShowsUseCase,
    observeCurrentUserUseCase,
    filterByGenresUseCase,
    analyticsManager,
    dispatchers,
    buildProvider = buildProvider,
    resProvider = resProvider
)
