/*
 * Converts a GraphQL Season into the domain Season, passing each episode, preview video and
 * curated playlist item to the injected mappers. Counts come from the episode list when it is
 * present and from the season summary otherwise. Previews come from the episodes' preview videos,
 * or from the season preview playlists when there are no episodes. Curated lists become titled
 * sections, and a flag records whether any curated list exists.
 */
package com.prinoza.android.tveapps.core.domain.mapper.show

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.withPlaylistName
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import graphql.core.model.ListMapCuratedList
import graphql.core.model.ListMapSeasonPreview
import graphql.core.model.ListVideoItem
import graphql.core.model.Season

class SeasonDomainMapper(
    private val episodeDomainMapper: EpisodeDomainMapper,
    private val previewEpisodeDomainMapper: PreviewEpisodeDomainMapper,
    private val playlistItemDomainMapper: PlaylistItemDomainMapper,

    ) : DomainMapper<Season, com.prinoza.android.tveapps.core.domain.model.program.Season> {
    override fun invoke(model: Season): com.prinoza.android.tveapps.core.domain.model.program.Season {
        // Without episodes, previews come from the season preview playlists
        val previewEpisodes = if (model.episodes.isNullOrEmpty()) {
            // Only ListVideoItem entries with a non-null doc are mapped, and other list and item
            // types are skipped.
            model.seasonExtras?.lists?.filterIsInstance<ListMapSeasonPreview>()?.flatMap { preview ->
                preview.doc?.items?.filterIsInstance<ListVideoItem>()?.mapNotNull { it.doc }.orEmpty()
            }?.map { previewEpisodeDomainMapper(it) } ?: emptyList()
        } else {
            // Episodes without a preview video add nothing, so there can be fewer previews than
            // episodes.
            model.episodes?.filter { it.previewVideo != null }?.mapNotNull { episode ->
                episode.previewVideo?.let { previewEpisodeDomainMapper(it) }
            } ?: emptyList()
        }
        val seasonNumber = model.tvSeasonNumber ?: 0
        // A non-null but empty episode list gives 0 here and the summary is not consulted. The
        // same holds for the two wall counts below.
        val episodeCount = model.episodes?.size
            ?: model.summary?.episodes ?: 0
        // Episodes whose primary video or wall flag is null count as neither behind nor in front
        // of the wall. For example, three episodes flagged true, false and null give 3 in total, 1
        // behind and 1 in front.
        val remainingEpisodeCount = model.episodes?.count { it.primaryVideo?.isBehindWall == true }
            ?: model.summary?.episodesBehindWall ?: 0
        val availableEpisodeCount = model.episodes?.count { it.primaryVideo?.isBehindWall == false }
            ?: model.summary?.episodesFrontWall ?: 0
        // Only episodes with a primary video are mapped, so this list can be shorter than
        // episodeCount.
        val episodes =
            model.episodes?.filter { it.primaryVideo != null }?.map { episodeDomainMapper(it) }
                ?: emptyList()
        // A curated list with no doc or no items gives no section, and null items inside a list
        // are dropped. Each kept item is tagged with the section title, which prefers displayTitle
        // over title.
        val items: List<ListItem.StandardSection> = model.seasonExtras?.lists
            ?.filterIsInstance<ListMapCuratedList>()
            ?.mapNotNull { list ->
                list.doc?.let { doc ->
                    doc.items?.let { items ->
                        ListItem.StandardSection(
                            title = doc.displayTitle ?: doc.title.orEmpty(),
                            subtitle = doc.subtitle,
                            type = PlaylistType.List,
                            slug = doc.slug,
                            items = items.mapNotNull { item ->
                                item?.let { playlistItemDomainMapper(it) }
                            }.withPlaylistName(doc.displayTitle ?: doc.title.orEmpty())
                        )
                    }
                }
            }.orEmpty()
        // This checks the raw lists, so it is true even when every curated list was left out of
        // items for lacking a doc or items.
        val hasCollectionName = model.seasonExtras?.lists
            ?.filterIsInstance<ListMapCuratedList>()
            ?.isNotEmpty() == true
        return com.prinoza.android.tveapps.core.domain.model.program.Season(
            id = model.id,
            number = seasonNumber,
            episodeCount = episodeCount,
            episodesFrontWall = availableEpisodeCount,
            episodesBehindWall = remainingEpisodeCount,
            lists = items,
            previews = previewEpisodes,
            episodes = episodes,
            hasCuratedLists = hasCollectionName
        )
    }
}
