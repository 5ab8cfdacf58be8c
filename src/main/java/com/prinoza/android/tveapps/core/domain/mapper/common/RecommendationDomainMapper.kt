/*
 * Turns a recommendation screen item into a pair of its display title and the watch items mapped
 * from its document, each tagged with that title through withPlaylistName.
 */
package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.withPlaylistName
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import graphql.core.model.RecommendationScreenItem

class RecommendationDomainMapper(
    private val playlistItemDomainMapper: PlaylistItemDomainMapper
) : DomainMapper<RecommendationScreenItem, Pair<String, List<WatchItem>>?> {
    override fun invoke(model: RecommendationScreenItem): Pair<String, List<WatchItem>>? {
        // Returns null when doc or its items list is null; null entries and items the playlist
        // mapper rejects are dropped, so the list can be empty.
        return model.doc?.items?.filterNotNull()?.let { items ->
            val watchItems = items.mapNotNull {
                playlistItemDomainMapper.invoke(it)
            }
            val displayTitle = model.displayTitle ?: ""
            displayTitle to watchItems.withPlaylistName(displayTitle)
        }
    }
}
