/*
 * Turns a ListScreenItem into a pair of its display title and the watch items mapped from its
 * non-null entries. Each watch item is tagged with that title through withPlaylistName.
 */
package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.withPlaylistName
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import graphql.core.model.ListScreenItem

class ListScreenItemDomainMapper(
    private val playlistItemDomainMapper: PlaylistItemDomainMapper
) : DomainMapper<ListScreenItem, Pair<String, List<WatchItem>>?> {

    override fun invoke(model: ListScreenItem): Pair<String, List<WatchItem>>? {
        // A null items list yields null, while an empty or wholly unmappable list still yields a
        // pair with an empty list.
        val items = model.items?.filterNotNull() ?: return null
        val watchItems = items
            .mapNotNull { playlistItem ->
                playlistItemDomainMapper(playlistItem)
            }

        val title = model.displayTitle.orEmpty()
        return title to watchItems.withPlaylistName(title)
    }
}
