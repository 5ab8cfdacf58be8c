/*
 * Converts a Movie into a Program with the same shape the episode mapper builds, but with
 * ContentType.MOVIE, an empty showName and episode, and curated sections. The main video is the
 * movie's video or, failing that, its first clip. MetaInfo's season, episode, duration and
 * long-form fields read primaryVideo instead. Each curated list from movieExtras becomes a
 * StandardSection whose items pass through the injected PlaylistItemDomainMapper.
 */
package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.getCurrentProgress
import com.prinoza.android.tveapps.core.domain.mapper.getExpireDays
import com.prinoza.android.tveapps.core.domain.mapper.getGenresString
import com.prinoza.android.tveapps.core.domain.mapper.getInfoString
import com.prinoza.android.tveapps.core.domain.mapper.withPlaylistName
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.domain.model.program.Program
import com.prinoza.android.tveapps.core.domain.usecase.detail.getDetailBackgroundUrl
import com.prinoza.android.tveapps.core.utils.getDurationMillis
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.model.Millisecond
import graphql.core.model.ListMapCuratedList
import graphql.core.model.Movie

class MovieToProgramDomainMapper(
    private val playlistItemDomainMapper: PlaylistItemDomainMapper,
    private val resProvider: ResProvider
): DomainMapper<Movie, Program> {

    override fun invoke(model: Movie): Program {
        val backgroundUrl = getDetailBackgroundUrl(model.images)
        // With neither a video nor any clip, video is null. info, expiredDays and the description
        // genre then fall back to empty or zero, and isBehindWall falls back to true.
        val video = model.video ?: model.clips?.firstOrNull()
        return Program(
            id = model.id,
            name = model.title.orEmpty(),
            description = model.description.orEmpty(),
            info = video?.getInfoString(resProvider.getString(R.string.cc), false).orEmpty(),
            genres = model.getGenresString(),
            expiredDays = video?.getExpireDays() ?: 0,
            posterUrl = backgroundUrl,
            progress = PercentProgress(video.getCurrentProgress()),
            isBehindWall = video?.isBehindWall ?: true,
            contentDescription = buildContentDescription(
                "",
                model.title.orEmpty(),
                video?.getGenresString(2).orEmpty(),
                model.shortDescription.orEmpty(),
                video.getCurrentProgress()
            ),
            showName = "",
            episode = "",

            // METADATA
            metaInfo = MetaInfo(
                videoId = video?.id,
                title = model.title.orEmpty(),
                "",
                "",
                info = video?.getInfoString(resProvider.getString(R.string.cc)).orEmpty(),
                genres = video?.getGenresString().orEmpty(),
                contentType = ContentType.MOVIE,
                assetId = model.id,
                isBehindWall = video?.isBehindWall ?: false,
                seasonNumber = model.primaryVideo?.tvSeasonNumber.toString(),
                episodeNumber = model.primaryVideo?.tvSeasonEpisodeNumber.toString(),
                videoDuration = model.primaryVideo?.getDurationMillis() ?: Millisecond.zero,
                isLongForm = model.primaryVideo?.isLongForm ?: true,
            ),

            curatedLists = model.movieExtras?.lists?.
                filterIsInstance<ListMapCuratedList>()?.mapNotNull { sitem ->
                    val doc = sitem.doc ?: return@mapNotNull null
                    // A missing displayTitle falls back to title. If both are null, the section
                    // title and playlist name become empty.
                    val title = doc.displayTitle ?: doc.title
                    // Entries without a doc, without items, or whose items all fail to map are
                    // dropped, so no empty section is produced. Only ListMapCuratedList entries
                    // are considered, and null extras or lists give an empty curatedLists.
                    val items = doc.items?.filterNotNull()
                        ?.mapNotNull(playlistItemDomainMapper::invoke)
                        ?.takeIf { it.isNotEmpty() }
                        ?: return@mapNotNull null

                    // Every curated section is typed PlaylistType.List, and its items carry the
                    // section title as their playlist name.
                    ListItem.StandardSection(
                        title = title.orEmpty(),
                        type = PlaylistType.List,
                        items = items.withPlaylistName(title.orEmpty()),
                        subtitle = doc.subtitle,
                        logo = doc.logo,
                        slug = doc.slug
                    )
            }.orEmpty()
        )
    }

    /**
     * Movie genres win whenever the list is non-null, even if it is empty, which gives an empty
     * string. Only a null list falls back to primaryVideo genres. Either way the first two are
     * joined, so [Drama, Comedy, Crime] becomes "Drama, Comedy".
     */
    private fun Movie.getGenresString(): String {
        return genres?.let {
            it.take(2).joinToString(", ")
        } ?: primaryVideo?.genres?.take(2)?.joinToString(", ").orEmpty()
    }

    /**
     * Chooses a format by progress: 0 picks the first, 1 the second, and any other value the
     * third, so the array needs three entries. packageName is always empty from invoke.
     */
    private fun buildContentDescription(
        packageName: String,
        title: String,
        genre: String,
        description: String,
        progress: Int
    ): String {
        val index = when (progress) {
            0 -> 0
            1 -> 1
            else -> 2
        }
        val formats = resProvider.getStringArray(R.array.cd_featured_placeholder)
        return formats[index].format(packageName, title, genre, description, progress)
    }
}
