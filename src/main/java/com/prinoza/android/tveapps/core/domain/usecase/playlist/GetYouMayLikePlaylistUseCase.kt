/*
 * Builds a "you may also like" recommendation section for one content type. run turns the content
 * type into a string with mapContentType and fetches the playlist with it. It caps the items with
 * takeMaxItems and then params.limit, maps them, and wraps them in the section class chosen by the
 * injected listItemType. A null playlist, or no item left after mapping, throws
 * EmptyResponseException.
 */
package com.prinoza.android.tveapps.core.domain.usecase.playlist

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.data.repository.list.PlayListRepository
import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import com.prinoza.android.tveapps.core.domain.mapper.withPlaylistName
import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.provider.isTv
import com.prinoza.android.tveapps.provider.ResProvider
import graphql.core.model.PlaylistItem

class GetYouMayLikePlaylistUseCase(
    private val playListRepository: PlayListRepository,
    private val playlistItemDomainMapper: PlaylistItemDomainMapper,
    private val resProvider: ResProvider,
    private val listItemType: ListItemType,
    private val buildProvider: BuildProvider,
    private val platformProvider: PlatformProvider,
) : UseCase<GetYouMayLikePlaylistUseCase.Params, ListItem>() {

    override suspend fun run(params: Params): ListItem {
        val youMayLike =
            playListRepository
                .fetchYouMayLikeMoviePlaylist(mapContentType(params.contentType))
                ?: throw EmptyResponseException()

        // The build cap is applied before params.limit, so the smaller one wins: a cap of 10 with
        // a limit of 5 keeps 5 items. mapNotNull can then drop items, leaving fewer still.
        val items = youMayLike.list
            ?.takeMaxItems()
            ?.take(params.limit)
            ?.mapNotNull { playlistItemDomainMapper(it) }.orEmpty()

        // A null list, or a list whose items all fail the mapper, ends here rather than returning
        // an empty section.
        if (items.isEmpty()) throw EmptyResponseException()

        // Both branches use the same localized title and Recommendation type and differ only in
        // section class; withPlaylistName tags every item with that title.
        return when (listItemType) {
            ListItemType.STANDARD -> {
                val sectionTitle = resProvider.getString(R.string.you_may_also_like)
                ListItem.StandardSection(
                    title = sectionTitle,
                    type = PlaylistType.Recommendation,
                    items = items.withPlaylistName(sectionTitle),
                )
            }

            ListItemType.BOX_ART -> {
                val sectionTitle = resProvider.getString(R.string.you_may_also_like)
                ListItem.BoxArtSection(
                    title = sectionTitle,
                    type = PlaylistType.Recommendation,
                    items = items.withPlaylistName(sectionTitle),
                )
            }
        }
    }

    /**
     * Any content type other than the four listed, including the Params default VIDEO, takes the
     * else branch.
     */
    private fun mapContentType(contentType: ContentType) =
        when (contentType) {
            ContentType.EPISODE -> resProvider.getString(R.string.content_type_episode)
            ContentType.SERIES -> resProvider.getString(R.string.content_type_series)
            ContentType.MOVIE -> resProvider.getString(R.string.content_type_movie)
            ContentType.SPECIAL -> resProvider.getString(R.string.content_type_special)
            else -> ""
        }

    /**
     * With no max count, the list is returned unchanged.
     */
    private fun List<PlaylistItem>.takeMaxItems(): List<PlaylistItem> = getMaxItemCount()?.let { count -> take(count) } ?: this

    /**
     * The cap exists only for an SVOD build running on TV; every other combination returns null,
     * meaning no cap.
     */
    private fun getMaxItemCount(): Int? =
        when {
            buildProvider.isSVODBuild() && platformProvider.isTv -> resProvider.getInteger(R.integer.svod_tv_playlist_max_item_count)
            else -> null
        }

    /**
     * limit defaults to Int.MAX_VALUE, so take(limit) keeps every item unless the caller sets it.
     */
    data class Params(
        val contentType: ContentType = ContentType.VIDEO,
        val limit: Int = Int.MAX_VALUE,
    )

    enum class ListItemType {
        BOX_ART, STANDARD
    }
}
