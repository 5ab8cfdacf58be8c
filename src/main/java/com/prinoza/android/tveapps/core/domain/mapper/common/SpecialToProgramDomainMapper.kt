/*
 * Converts a GraphQL Special into a domain Program. The info string comes from the primary video,
 * or from the preview video when there is no primary video. Curated lists in the special's extras
 * are flattened into list sections through the injected PlaylistItemDomainMapper. The Program and
 * its MetaInfo are then filled from these shared values. Two private helpers build the genre text
 * and the content description, and the description's template is chosen by watch progress.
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
import com.prinoza.android.tveapps.core.domain.model.program.Program
import com.prinoza.android.tveapps.core.domain.usecase.detail.getDetailBackgroundUrl
import com.prinoza.android.tveapps.core.utils.durationMillis
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.model.Millisecond

import graphql.core.model.ListMapCuratedList
import graphql.core.model.Special

class SpecialToProgramDomainMapper(
    private val playlistItemDomainMapper: PlaylistItemDomainMapper,
    private val resProvider: ResProvider,
) : DomainMapper<Special, Program> {
    override fun invoke(model: Special): Program {
        val primaryVideo = model.primaryVideo
        val background = getDetailBackgroundUrl(model.images)
        // The choice depends on primaryVideo alone, so a special with neither video gets an empty
        // info string rather than null.
        val infoString = if (primaryVideo != null) {
            model.primaryVideo?.getInfoString(resProvider.getString(R.string.cc), false).orEmpty()
        } else {
            model.previewVideo?.getInfoString(resProvider.getString(R.string.cc), false).orEmpty()
        }

        // A list that is not a ListMapCuratedList, or whose items all map to nothing, becomes null
        // and is dropped by filterNotNull. Missing extras or lists give an empty list. Each
        // section is titled with displayTitle, then title, then an empty string.
        val playlists = model.specialExtras?.lists?.map { list ->
            val listSection = (list as? ListMapCuratedList)?.doc?.let { doc ->
                val listTitle = doc.displayTitle ?: doc.title ?: ""
                // A playlist without any mappable items yields no section
                doc.items?.mapNotNull { item -> item?.let { playlistItemDomainMapper(it) } }
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { watchItems ->
                        ListItem.StandardSection(
                            title = listTitle,
                            type = PlaylistType.List,
                            items = watchItems.withPlaylistName(listTitle),
                            subtitle = doc.subtitle,
                            logo = doc.logo,
                            slug = doc.slug
                        )
                    }
            }
            listSection
        }?.filterNotNull() ?: emptyList()

        // The two behind-wall flags follow different rules. The Program flag is true unless
        // model.video explicitly says false, so a missing video counts as behind the wall. The
        // MetaInfo flag is true only when primaryVideo explicitly says true. The video id prefers
        // the primary video over the preview.
        return Program(
            id = model.id,
            name = model.title.orEmpty(),
            description = model.description.orEmpty(),
            info = infoString,
            genres = getGenresString(model),
            expiredDays = primaryVideo?.getExpireDays() ?: 0,
            posterUrl = background,
            progress = PercentProgress(model.video.getCurrentProgress()),
            isBehindWall = model.video?.isBehindWall != false,
            contentDescription = buildContentDescription(
                "",
                model.title.orEmpty(),
                primaryVideo?.getGenresString(2).orEmpty(),
                model.shortDescription.orEmpty(),
                model.video.getCurrentProgress()
            ),
            showName = "",
            episode = "",
            metaInfo = MetaInfo(
                videoId = primaryVideo?.id ?: model.previewVideo?.id,
                title = model.title.orEmpty(),
                showName = "",
                episode = "",
                info = infoString,
                genres = primaryVideo?.getGenresString().orEmpty(),
                contentType = ContentType.SPECIAL,
                assetId = model.id,
                isBehindWall = primaryVideo?.isBehindWall == true,
                seasonNumber = model.video?.tvSeasonNumber.toString(),
                episodeNumber = model.video?.tvSeasonEpisodeNumber.toString(),
                videoDuration = (primaryVideo?.durationMillis ?: Millisecond.zero),
                isLongForm = primaryVideo?.isLongForm != false,
            ),
            curatedLists = playlists,
        )
    }

    /**
     * The special's own genre list wins whenever it is non-null, even if it is empty, and the
     * primary video's genres are used only when it is null. At most two names are joined with the
     * default ", " separator, so ["Drama", "Comedy", "Kids"] gives "Drama, Comedy".
     */
    private fun getGenresString(model: Special): String {
        val value = model.genres
        val rtnValue = if (value != null) {
            value.take(2).joinToString()
        } else {
            model.primaryVideo?.genres?.take(2)?.joinToString().orEmpty()
        }
        return rtnValue
    }

    /**
     * A progress of 0 selects template 0 and 1 selects template 1. Any other value, such as 45 or
     * -1, selects index 2, so the array needs at least three entries. Each template receives
     * header, title, genres, description and progress in that order.
     */
    private fun buildContentDescription(
        header: String,
        title: String,
        genres: String,
        description: String,
        progress: Int,
    ) = resProvider.getStringArray(R.array.cd_featured_placeholder)
        .let {
            it[progress.takeIf { idx ->
                idx == 0 || idx == 1
            } ?: 2].format(header, title, genres, description, progress)
        }
}
