package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.isApplyToContinueWatching
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import graphql.core.model.ContinueWatchingScreenItem

/**
 * The viewer's continue watching row: the videos started and not yet finished. Null when the
 * screen item carries no list.
 */
class ContinueWatchingScreenItemDomainMapper(
    private val videoDomainMapper: VideoDomainMapper,
) : DomainMapper<ContinueWatchingScreenItem, List<WatchItem>?> {
    override fun invoke(model: ContinueWatchingScreenItem): List<WatchItem>? =
        model.items?.filterNotNull()?.filter { it.isApplyToContinueWatching() }?.map(videoDomainMapper::invoke)
}
