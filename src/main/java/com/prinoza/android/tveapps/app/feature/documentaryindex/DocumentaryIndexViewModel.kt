/*
 * Binds the generic index view model to documentaries by passing it the documentaries use case as
 * its content source. Loading, current-user observation, genre filtering and analytics are all
 * handled inside IndexViewModel.
 */
package com.prinoza.android.tveapps.app.feature.documentaryindex

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.app.feature.index.IndexViewModel
import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.FilterByGenresUseCase
import com.prinoza.android.tveapps.core.domain.usecase.documentary.GetAllDocumentariesUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider

/**
 * buildProvider and resProvider are passed by name, but the first five arguments are positional,
 * so they must stay in IndexViewModel's parameter order.
 */
class DocumentaryIndexViewModel(
    getAllMoviesUseCase: GetAllDocumentariesUseCase,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    filterByGenresUseCase: FilterByGenresUseCase,
    analyticsManager: AnalyticsManager,
    dispatchers: CoroutineDispatchersHolder,
    buildProvider: BuildProvider,
    resProvider: ResProvider
) : IndexViewModel(getAllMoviesUseCase, observeCurrentUserUseCase, filterByGenresUseCase, analyticsManager, dispatchers, buildProvider = buildProvider, resProvider = resProvider)
