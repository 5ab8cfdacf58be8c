package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.topic.TopicDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import graphql.core.model.ListEpisodeItem
import graphql.core.model.ListMovieItem
import graphql.core.model.ListSeriesItem
import graphql.core.model.ListSpecialItem
import graphql.core.model.ListTopicItem
import graphql.core.model.ListVideoItem
import graphql.core.model.PlaylistItem

/**
 * Maps a playlist entry to a card by the kind of item it holds. Entries without their item, and
 * kinds that are not cards (features, empty entries), give null.
 */
class PlaylistItemDomainMapper(
    private val programDomainMapper: ProgramDomainMapper,
    private val videoDomainMapper: VideoDomainMapper,
    private val topicDomainMapper: TopicDomainMapper,
) : DomainMapper<PlaylistItem, WatchItem?> {
    override fun invoke(model: PlaylistItem): WatchItem? =
        when (model) {
            is ListVideoItem -> model.doc?.let(videoDomainMapper::invoke)
            is ListEpisodeItem -> model.doc?.let(programDomainMapper::invoke)
            is ListMovieItem -> model.doc?.let(programDomainMapper::invoke)
            is ListSeriesItem -> model.doc?.let(programDomainMapper::invoke)
            is ListSpecialItem -> model.doc?.let(programDomainMapper::invoke)
            is ListTopicItem -> model.doc?.let(topicDomainMapper::invoke)
            else -> null
        }
}
