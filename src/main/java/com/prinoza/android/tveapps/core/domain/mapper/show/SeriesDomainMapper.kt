/*
 * Converts a GraphQL Series into the domain Series model. The invoke method maps and orders the
 * seasons by the series' display-order setting and maps the latest episode. It then builds a
 * MetaInfo from the primary video and assembles the result with filtered seasons, an optional clip
 * section and curated list sections. Injected mappers handle seasons, episodes, clips and playlist
 * items, and resProvider supplies localized strings. Nothing is stored between calls, so each
 * result depends only on the argument and the collaborators.
 */
package com.prinoza.android.tveapps.core.domain.mapper.show

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.VideoDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.getGenresString
import com.prinoza.android.tveapps.core.domain.mapper.getInfoString
import com.prinoza.android.tveapps.core.domain.mapper.toDomain
import com.prinoza.android.tveapps.core.domain.mapper.withPlaylistName
import com.prinoza.android.tveapps.core.domain.model.Order
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.core.domain.usecase.detail.getDetailBackgroundUrl
import com.prinoza.android.tveapps.core.utils.getDurationMillis
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.model.Millisecond
import graphql.core.model.ListMapCuratedList
import graphql.core.model.Series
import com.prinoza.android.tveapps.core.domain.model.program.Series as DomainSeries

class SeriesDomainMapper(
    private val seasonDomainMapper: SeasonDomainMapper,
    private val playlistItemDomainMapper: PlaylistItemDomainMapper,
    private val episodeDomainMapper: EpisodeDomainMapper,
    private val videoDomainMapper: VideoDomainMapper,
    private val resProvider: ResProvider
) : DomainMapper<Series, DomainSeries> {
    override fun invoke(model: Series): DomainSeries {
        val sortOrder = model.seriesExtras?.settings?.seasonDisplayOrderEnum.toDomain()
        // Seasons are sorted after mapping, using the domain season number. For example, numbers
        // 3, 1, 2 become 1, 2, 3 for ASC and 3, 2, 1 for DESC. sortedBy is stable, so seasons with
        // equal numbers keep their mapped order. A null seasons list becomes an empty list.
        val seasons = model.seasons?.map { seasonDomainMapper(it) }?.let {
            when (sortOrder) {
                Order.ASC -> it.sortedBy { season -> season.number }
                Order.DESC -> it.sortedByDescending { season -> season.number }
            }
        } ?: emptyList()
        // The latest episode is mapped only when it has a primary video. Otherwise episode is
        // null, and it is passed positionally to DomainSeries below.
        val episode = model.latestEpisode?.run { if (this.primaryVideo != null) episodeDomainMapper(this) else null }
        // The series-level MetaInfo comes from the primary video. Without one, duration is zero,
        // the series counts as long form and is not behind the wall. showName and episode
        // are always empty.
        val info = MetaInfo(
            videoId = model.primaryVideo?.id,
            title = model.title ?: "",
            showName = "",
            episode = "",
            info = model.primaryVideo?.run {
                // getInfoString runs with the primary video as receiver and is given the localized
                // closed-caption label.
                getInfoString(resProvider.getString(R.string.cc))
            } ?: "",
            genres = model.primaryVideo?.getGenresString() ?: "",
            contentType = ContentType.SERIES,
            assetId = model.id,
            genresList = model.genres?.filterNotNull() ?: emptyList(),
            isBehindWall = model.primaryVideo?.isBehindWall ?: false,
            videoDuration = model.primaryVideo?.let { it.getDurationMillis() } ?: Millisecond.zero,
            isLongForm = model.primaryVideo?.isLongForm ?: true
        )
        // Episode counts fall back to 0. episodeCount is parsed from a string, so a non-numeric
        // value such as "12 eps" also gives 0.
        return DomainSeries(
            id = model.id,
            name = model.title ?: "",
            description = model.description ?: "",
            tuneInInfo = model.seriesExtras?.tuneInInfo ?: "",
            previewUrl = model.images?.let { getDetailBackgroundUrl(it) } ?: "",
            cta = model.displayMetadata?.callToAction ?: "",
            seasonOrder = sortOrder,
            // Keep seasons that have episodes, or previews when they have none
            seasons = seasons.filter {
                (it.episodeCount > 0) || (
                        it.episodeCount == 0 && it.previews.isNotEmpty()
                        )
            },
            episodeCount = model.displayMetadata?.episodeCount?.toIntOrNull() ?: 0,
            episodesFrontWall = model.summary?.episodesFrontWall ?: 0,
            episodesBehindWall = model.summary?.episodesBehindWall ?: 0,
            clips = model.clips?.takeIf { it.isNotEmpty() }?.let { clips ->
                val clips = clips.map(videoDomainMapper::invoke)
                // The same localized title serves as the section title and as the playlist name
                // stamped on every clip. A null or empty clip list leaves clips null rather than
                // creating an empty section.
                val clipTitle = resProvider.getString(R.string.clip_swimlane_title)
                ListItem.StandardSection(
                    title = clipTitle,
                    type = PlaylistType.List,
                    items = clips.withPlaylistName(clipTitle),
                )
            },
            curatedLists = model.seriesExtras?.lists?.let { lists ->
                lists.filterIsInstance<ListMapCuratedList>().mapNotNull {
                    val doc = (it as ListMapCuratedList).doc
                    // A curated list entry with a null doc maps to null and is dropped by the
                    // enclosing mapNotNull.
                    if (doc != null) {
                        // The section title prefers displayTitle, then title, and falls back to an
                        // empty string.
                        val title = doc.displayTitle ?: doc.title ?: ""
                        // Null entries in doc.items are skipped before reaching
                        // playlistItemDomainMapper.
                        val items = doc.items?.mapNotNull { watch ->
                            watch?.let { playlistItemDomainMapper(it) }
                        }
                        // A section is produced only when at least one item survives mapping.
                        // Lists with null items, or with only null entries, are dropped instead of
                        // showing an empty section. Each item is tagged with the section title as
                        // its playlist name.
                        if (items != null && items.isNotEmpty()) {
                            ListItem.StandardSection(
                                title = title,
                                items = items.withPlaylistName(title),
                                type = PlaylistType.List,
                                subtitle = doc.subtitle,
                                logo = doc.logo,
                                slug = doc.slug,
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
            } ?: emptyList(),
            episode,
            inPremiere = model.inPremiere ?: false,
            isBehindWall = model.isBehindWall ?: false,
            metaInfo = info,
            slug = model.slug,
            subscriptionLocation = model.subscriptionLocation
        )
    }
}
