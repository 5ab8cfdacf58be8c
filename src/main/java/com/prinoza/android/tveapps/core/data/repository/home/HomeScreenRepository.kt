/*
 * Builds the home screen items for a slug and caches them in IndexCache. On a miss it fetches the
 * index list and the user's items, then swaps in the user's My List and Continue Watching entries.
 */
package com.prinoza.android.tveapps.core.data.repository.home

import com.prinoza.android.tveapps.core.data.common.IndexCache
import graphql.core.YogaService
import graphql.core.model.ContinueWatchingScreenItem
import graphql.core.model.MyListScreenItem
import graphql.core.model.ScreenItem

class HomeScreenRepository(
    private val yogaService: YogaService,
    private val indexCache: IndexCache
) {

    suspend fun getHomeScreen(slug: String): List<ScreenItem> {
        val cache = indexCache.cache
        // An empty cached list counts as a miss and is fetched again.
        if (!cache[slug].isNullOrEmpty()) {
            return cache[slug] ?: emptyList()
        }
        cache[slug] = combineIndexListWithUsersListIndexItems(
            indexList = yogaService.getHomeScreen(slug),
            usersList = yogaService.getUsersScreenItems(slug)
        )
        return cache[slug] ?: emptyList()
    }

    private fun combineIndexListWithUsersListIndexItems(
        indexList: List<ScreenItem>,
        usersList: List<ScreenItem>
    ): List<ScreenItem> {
        // Keeps the index order and length: each placeholder takes the first user item of its
        // type, or stays as it is if there is none.
        return indexList.map { indexItem ->
            when (indexItem) {
                is MyListScreenItem -> usersList.find { it is MyListScreenItem } ?: indexItem
                is ContinueWatchingScreenItem -> usersList.find { it is ContinueWatchingScreenItem } ?: indexItem
                else -> indexItem
            }
        }
    }
}
