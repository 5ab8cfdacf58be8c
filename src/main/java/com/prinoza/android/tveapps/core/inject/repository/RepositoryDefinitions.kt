/*
 * Builds each repository through a Scope extension, so the module only has to name the function.
 * Every get() is filled by the type Koin infers for that constructor position. A dependency
 * missing from the graph fails when the repository is first resolved, not when the module loads.
 * Two of the repositories also get a SharedPreferences file opened from the Android context in
 * private mode.
 */
package com.prinoza.android.tveapps.core.inject.repository

import android.content.Context
import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.data.repository.auth.regcode.RegCodeAuthRepository
import com.prinoza.android.tveapps.core.data.repository.cedexis.CdnDecisionRepository
import com.prinoza.android.tveapps.core.data.repository.home.HomeScreenRepository
import com.prinoza.android.tveapps.core.data.repository.movie.MovieRepository
import com.prinoza.android.tveapps.core.data.repository.mvpd.MVPDRepository
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.usecase.search.ListSearchQuerrySharedPrefRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

// The definitions repositoryModule names; each resolves its constructor arguments from the scope.

internal fun Scope.indexCacheDefinition() = IndexCache()

/**
 * The two get() calls are typed by the constructor's parameter positions, so reordering
 * constructor parameters of different types needs no change here.
 */
internal fun Scope.homeScreenRepositoryDefinition() = HomeScreenRepository(get(), get())

internal fun Scope.movieRepositoryDefinition() = MovieRepository(get(), get())

internal fun Scope.showRepositoryDefinition() = ShowRepository(get(), get())

/**
 * The file name comes from the repository class itself; the platform returns the same
 * SharedPreferences instance for one name within a process, so every instance shares one store.
 */
internal fun Scope.listSearchQuerrySharedPrefRepositoryDefinition() = ListSearchQuerrySharedPrefRepository(
    androidContext().getSharedPreferences(ListSearchQuerrySharedPrefRepository.PREFERENCES_NAME, Context.MODE_PRIVATE)
)

internal fun Scope.cdnDecisionRepositoryDefinition() = CdnDecisionRepository(get())

/**
 * The first argument comes from the graph; the second is the repository's own preferences file.
 */
internal fun Scope.devOptionsRepositoryDefinition() = DevOptionsRepository(
    get(),
    androidContext().getSharedPreferences(DevOptionsRepository.PREFERENCES_NAME, Context.MODE_PRIVATE)
)

/**
 * All three arguments are resolved by type, one per constructor parameter.
 */
internal fun Scope.mvpdRepositoryDefinition() = MVPDRepository(get(), get(), get())

internal fun Scope.regCodeAuthRepositoryDefinition() = RegCodeAuthRepository(get(), get(), get())
