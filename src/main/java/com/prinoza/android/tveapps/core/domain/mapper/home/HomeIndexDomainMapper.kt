/*
 * Converts the home screen's GraphQL screen items into an ordered list of UI sections. invoke
 * first retypes items by position: a ListScreenItem in first place becomes a locations item, shown
 * as a featured carousel, and a LocationsScreenItem anywhere else becomes a plain list. Each item
 * is then dispatched by type to a builder that uses the injected mappers, resource strings and
 * listItemType. Row sections tag their items with the section title through withPlaylistName.
 * Unknown types or null payloads produce no section.
 */
package com.prinoza.android.tveapps.core.domain.mapper.home

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.withPlaylistName
import com.prinoza.android.tveapps.core.domain.mapper.common.ContinueWatchingScreenItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.FeaturedItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ListScreenItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.RecommendationDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.utils.toListScreenItem
import com.prinoza.android.tveapps.core.utils.toLocationScreenItem
import com.prinoza.android.tveapps.provider.ResProvider

import graphql.core.model.ContinueWatchingScreenItem
import graphql.core.model.InsightsScreenItem
import graphql.core.model.ListEmptyItem
import graphql.core.model.ListFeatureItem
import graphql.core.model.ListScreenItem
import graphql.core.model.LocationsScreenItem
import graphql.core.model.MyListScreenItem
import graphql.core.model.PlaylistItem
import graphql.core.model.PremieresProgramsScreenItem
import graphql.core.model.Program
import graphql.core.model.RecommendationScreenItem
import graphql.core.model.ScreenItem

class HomeIndexDomainMapper(
    private val featuredItemDomainMapper: FeaturedItemDomainMapper,
    private val listScreenItemDomainMapper: ListScreenItemDomainMapper,
    private val playlistItemDomainMapper: PlaylistItemDomainMapper,
    private val recommendationDomainMapper: RecommendationDomainMapper,
    private val continueWatchingScreenItemDomainMapper: ContinueWatchingScreenItemDomainMapper,
    private val programDomainMapper: ProgramDomainMapper,
    private val resProvider: ResProvider,
    private val listItemType: ListItemType
) : DomainMapper<List<ScreenItem>, List<ListItem>> {

    override fun invoke(model: List<ScreenItem>): List<ListItem> {

        // Retyping must run before dispatch, because it decides whether an item is built by
        // mapLocationsScreenItem or mapListScreenItem.
        return model
            .map { screenItem -> mapTheFirstToFeaturedTile(screenItem, model) }
            .mapNotNull { screenItem -> mapScreenItem(screenItem) }
    }

    private fun mapTheFirstToFeaturedTile(
        screenItem: ScreenItem,
        model: List<ScreenItem>
    ): ScreenItem {
        // Position is checked with == against the first element, so any item equal to the first
        // one is treated as first as well.
        return if (screenItem == model.firstOrNull() && screenItem is ListScreenItem) {
            // first item is a list , it should be a featured item
            screenItem.toLocationScreenItem()
        } else if (
            screenItem != model.firstOrNull() && screenItem is LocationsScreenItem
            //if first item is not this list
        ) {
            // Example: [List A, Locations B] becomes [Locations(A), List(B)], so only the top slot
            // renders as a featured carousel.
            screenItem.toListScreenItem()
        } else {
            screenItem
        }
    }

    private fun mapLocationsScreenItem(screenItem: LocationsScreenItem): ListItem? {
        // Empty placeholder entries are removed before mapping. A null location, lists or items
        // field yields null, so no section is built.
        return screenItem.location?.lists?.items?.filterNot { it is ListEmptyItem }
            ?.mapNotNull { playlistItem ->
                featuredItemDomainMapper.invoke(playlistItem)
            }?.run {
                ListItem.FeaturedList(this)
            }
    }

    private fun mapScreenItem(screenItem: ScreenItem): ListItem? {
        return when (screenItem) {
            is ContinueWatchingScreenItem -> mapContinueWatchingScreenItem(screenItem)
            is MyListScreenItem -> mapMyListScreenItem(screenItem)
            is PremieresProgramsScreenItem -> mapInPremiereProgramsScreenItem(screenItem)
            is InsightsScreenItem -> mapInsightsScreenItem(screenItem)
            is ListScreenItem -> mapListScreenItem(screenItem)
            is LocationsScreenItem -> mapLocationsScreenItem(screenItem)
            is RecommendationScreenItem -> mapRecommendationScreenItem(screenItem)
            else -> null
        }
    }

    private fun mapContinueWatchingScreenItem(screenItem: ContinueWatchingScreenItem): ListItem.ContinueWatchingSection? {
        val playItems = continueWatchingScreenItemDomainMapper.invoke(screenItem)
        // A null result from the continue-watching mapper means no section, while an empty list
        // still produces a titled section.
        return if (playItems != null) {
            val title = resProvider.getString(R.string.continue_watching)
            ListItem.ContinueWatchingSection(
                title,
                items = playItems.withPlaylistName(title)
            )
        } else null
    }

    private fun mapMyListScreenItem(screenItem: MyListScreenItem): ListItem? {
        // Null entries and entries whose contentType is exactly "video" are excluded, so a null
        // contentType passes. Entries with no inner item or that the mapper rejects are skipped.
        return screenItem.items?.filterNotNull()?.filter { it.contentType != "video" }
            ?.mapNotNull { myListItem ->
                myListItem.item?.let { playlistItem: PlaylistItem ->
                    playlistItemDomainMapper
                        .invoke(playlistItem)
                }
            }?.run {
                val title = resProvider.getString(R.string.my_list)
                getListItem(
                    title,
                    PlaylistType.MyList,
                    items = this.withPlaylistName(title),
                )
            }
    }

    private fun mapInPremiereProgramsScreenItem(screenItem: PremieresProgramsScreenItem): ListItem? {
        return screenItem.items
            ?.filterNotNull()
            ?.mapNotNull { program: Program -> programDomainMapper.invoke(program) }
            ?.run {
                // The title is a fixed resource string, unlike insights and list sections, which
                // take their titles from the server data.
                val title = resProvider.getString(R.string.show_premiere)
                getListItem(
                    title,
                    PlaylistType.List,
                    items = this.withPlaylistName(title),
                )
            }
    }

    private fun mapInsightsScreenItem(screenItem: InsightsScreenItem): ListItem? {
        return screenItem.items
            ?.filterNotNull()
            ?.mapNotNull { playlistItem: PlaylistItem -> playlistItemDomainMapper.invoke(playlistItem) }
            ?.run {
                // A missing title falls back to an empty string, which also becomes each item's
                // playlist name.
                val title = screenItem.title ?: ""
                getListItem(
                    title,
                    PlaylistType.Recommendation,
                    items = this.withPlaylistName(title),
                )
            }
    }

    private fun mapListScreenItem(screenItem: ListScreenItem): ListItem? {
        // Only the first entry's type decides the layout. If it is a ListFeatureItem, the section
        // becomes a single-tile featured list built from that entry alone, and the remaining
        // entries are not mapped.
        val playlistItem = screenItem.items?.firstOrNull()
        return when (playlistItem) {
            is ListFeatureItem -> {
                featuredItemDomainMapper.invoke(playlistItem)?.let { item ->
                    ListItem.FeaturedList(listOf(item))
                }
            }

            else -> {
                // The mapper's result supplies the title as first and the items as second. A null
                // result means no section.
                return listScreenItemDomainMapper.invoke(screenItem)?.run {
                    getListItem(
                        this.first,
                        PlaylistType.List,
                        items = this.second.withPlaylistName(this.first),
                        subtitle = screenItem.subtitle,
                        logo = screenItem.logo,
                        slug = screenItem.slug
                    )
                }
            }
        }
    }

    private fun mapRecommendationScreenItem(screenItem: RecommendationScreenItem): ListItem? {
        // The title comes from the recommendation mapper's result, and a null result drops the
        // section.
        return recommendationDomainMapper.invoke(screenItem)?.run {
            getListItem(
                this.first,
                PlaylistType.Recommendation,
                items = this.second.withPlaylistName(this.first)
            )
        }
    }


    // Builds a box-art or standard section depending on listItemType
    private fun getListItem(
        title: String,
        playlistType: PlaylistType,
        items: List<WatchItem>,
        subtitle: String? = null,
        logo: String? = null,
        slug: String? = null
    ): ListItem {
        // BOX_ART sections leave out subtitle, logo and slug. Only StandardSection carries them,
        // so list metadata is lost in box-art mode.
        return if (listItemType == ListItemType.BOX_ART) {
            ListItem.BoxArtSection(title, playlistType, items.withPlaylistName(title))
        } else {
            ListItem.StandardSection(
                title,
                playlistType,
                items.withPlaylistName(title),
                subtitle,
                logo,
                slug,
            )
        }
    }

    /**
     * Fixed at construction, so one mapper instance renders every row section it builds in the
     * same style.
     */
    enum class ListItemType {
        BOX_ART, STANDARD
    }
}
