/*
 * Returns the My List entries that belong to one series, as WatchItems. It reads the home screen
 * ID from config and fetches the list for that screen. It then keeps the first MyListScreenItem's
 * entries, filters them by series ID, and maps each one through the mapper.
 */
package com.prinoza.android.tveapps.core.domain.usecase.playlist

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.list.PlayListRepository
import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import graphql.core.model.ListEpisodeItem
import graphql.core.model.ListSeriesItem
import graphql.core.model.ListVideoItem
import graphql.core.model.MyListScreenItem

class GetSeriesMyListUseCase(
    private val getConfigRepository: ConfigRepository,
    private val getPlayListRepository: PlayListRepository,
    private val playlistDomainMapper: PlaylistItemDomainMapper
) : UseCase<GetSeriesMyListUseCase.Params, List<WatchItem>>() {

    override suspend fun run(params: Params): List<WatchItem> {
        val config = getConfigRepository.getConfig()
        // Without a home screen ID in config, the fetch still runs with an empty ID.
        val homeScreenId = config.brand?.screens?.homeScreenID ?: ""
        val showId = params.seriesId
        val fetchMyList = getPlayListRepository.fetchMyList(homeScreenId)
        // Only the first MyListScreenItem is used. If there is none, the result is an empty list.
        val first = fetchMyList.filterIsInstance<MyListScreenItem>().firstOrNull() ?: return emptyList()
        // Null entries and entries whose item is null are dropped. A null items list gives an
        // empty result.
        val items = first.items?.mapNotNull { it?.item } ?: emptyList()
        // Keep only the entries that belong to the requested series
        val filtered = items.filter {
            // Videos and episodes match on their parent series ID; series entries match on their
            // own ID. For seriesId "s1", an episode in series "s1" and a series with ID "s1" are
            // both kept, and any other item type is dropped.
            when (it) {
                is ListVideoItem -> it.doc?.series?.id == showId
                is ListEpisodeItem -> it.doc?.series?.id == showId
                is ListSeriesItem -> it.doc?.id == showId
                else -> false
            }
        }
        // Items the mapper turns into null are skipped, and the list order is kept.
        return filtered.mapNotNull { playlistDomainMapper.invoke(it) }
    }

    data class Params(val seriesId: String)
}
