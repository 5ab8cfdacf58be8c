package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import graphql.core.model.ContinueWatchingScreenItem

/**
 * The viewer's continue watching row; null when the screen item carries no list.
 */
class ContinueWatchingScreenItemDomainMapper(
    private val playlistItemDomainMapper: PlaylistItemDomainMapper,
) : DomainMapper<ContinueWatchingScreenItem, List<WatchItem>?> {
    override fun invoke(model: ContinueWatchingScreenItem): List<WatchItem>? =
        model.items?.filterNotNull()?.mapNotNull { entry -> entry.item?.let(playlistItemDomainMapper::invoke) }
}
