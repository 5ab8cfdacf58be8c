/*
 * Turns the GraphQL screen items of the shows index into domain list items for display. invoke
 * walks the input in order and sends each item, by its runtime type, to a private method. That
 * method hands element conversion to an injected mapper and wraps the result as a featured list, a
 * titled section or a grid. Items of any other type, or whose mapping yields null, are dropped.
 * The output can therefore be shorter than the input, but it keeps the input's order. Grid titles
 * come from string resources through resProvider.
 */
package com.prinoza.android.tveapps.core.domain.mapper.show

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.FeaturedItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ListScreenItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.RecommendationDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.VideoDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.withPlaylistName
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.provider.ResProvider
import graphql.core.model.DynamicSectionAllSeries
import graphql.core.model.DynamicSectionAllSeriesAndSpecials
import graphql.core.model.DynamicSectionAllShowsFilteredByGenre
import graphql.core.model.DynamicSectionShowsSpecialsPreviews
import graphql.core.model.ListEmptyItem
import graphql.core.model.ListFeatureItem
import graphql.core.model.ListScreenItem
import graphql.core.model.LocationsScreenItem
import graphql.core.model.RecommendationScreenItem
import graphql.core.model.ScreenItem

class ShowIndexDomainMapper(
    private val featuredItemDomainMapper: FeaturedItemDomainMapper,
    private val recommendationDomainMapper: RecommendationDomainMapper,
    private val listScreenItemDomainMapper: ListScreenItemDomainMapper,
    private val programDomainMapper: ProgramDomainMapper,
    private val videoDomainMapper: VideoDomainMapper,
    private val resProvider: ResProvider,
) : DomainMapper<List<ScreenItem>, List<ListItem>> {
    override fun invoke(model: List<ScreenItem>): List<ListItem> {
        return model.mapNotNull { screenItem ->
            mapScreenItem(screenItem)
        }
    }

    /**
     * Returns null for any screen item type not listed here, which the caller then skips.
     */
    private fun mapScreenItem(screenItem: ScreenItem): ListItem? {
        return when (screenItem) {
            is ListScreenItem -> mapListScreenItem(screenItem)

            is LocationsScreenItem -> mapLocationsScreenItem(screenItem)

            is RecommendationScreenItem -> mapRecommendation(screenItem)

            // All Shows
            is DynamicSectionAllSeries -> mapDynamicSectionAllSeries(screenItem)

            is DynamicSectionShowsSpecialsPreviews -> mapDynamicSectionShowsSpecialsPreviews(
                screenItem
            )

            is DynamicSectionAllSeriesAndSpecials -> mapDynamicSectionAllSeriesAndSpecials(
                screenItem
            )

            is DynamicSectionAllShowsFilteredByGenre -> mapDynamicSectionAllShowsFilteredByGenre(
                screenItem
            )

            else -> null
        }
    }

    private fun mapLocationsScreenItem(screenItem: LocationsScreenItem): ListItem.FeaturedList? {
        // A null location, list or item collection gives null. An empty collection still gives a
        // FeaturedList with no entries. Placeholder ListEmptyItem entries are removed before
        // mapping, and entries the featured mapper rejects are dropped.
        return screenItem.location?.lists?.items?.filterNot { it is ListEmptyItem }?.mapNotNull {
            featuredItemDomainMapper.invoke(it)
        }?.let {
            ListItem.FeaturedList(it)
        }
    }

    private fun mapListScreenItem(screenItem: ListScreenItem): ListItem? {
        // Only the first element decides the branch. Null or empty items fall to the
        // standard-section path because firstOrNull gives null.
        return when (screenItem.items?.firstOrNull()) {
            is ListFeatureItem -> {
                // When the list opens with a feature item, only that first item is kept, as a
                // one-entry FeaturedList. Any later items are ignored.
                featuredItemDomainMapper.invoke(screenItem.items?.first() as ListFeatureItem)?.let { featuredItem ->
                    ListItem.FeaturedList(
                        items = listOf(featuredItem),
                    )
                }
            }

            else -> {
                // The list mapper returns a pair of title and items. Each item is tagged with that
                // title as its playlist name, so a pair of "Drama" and three videos gives a
                // section titled "Drama" whose three items all carry "Drama".
                listScreenItemDomainMapper.invoke(screenItem)?.let { list ->
                    ListItem.StandardSection(
                        title = list.first,
                        type = PlaylistType.List,
                        items = list.second.withPlaylistName(list.first),
                        subtitle = screenItem.subtitle,
                        logo = screenItem.logo,
                        slug = screenItem.slug
                    )
                }
            }
        }
    }

    private fun mapRecommendation(screenItem: RecommendationScreenItem): ListItem? {
        // Uses the same pair shape as the list path but marks the section as a Recommendation
        // playlist. It carries no subtitle or logo.
        return recommendationDomainMapper.invoke(screenItem)?.let { recommendation ->
            ListItem.StandardSection(
                title = recommendation.first,
                type = PlaylistType.Recommendation,
                items = recommendation.second.withPlaylistName(recommendation.first),
                slug = screenItem.slug
            )
        }
    }

    // All Shows
    private fun mapDynamicSectionAllSeries(screenItem: DynamicSectionAllSeries): ListItem.StandardGrid? {
        // Null items give no grid, while an empty list gives an empty titled grid. Null entries
        // and programs the mapper rejects are removed, so five entries with one null give at most
        // four tiles.
        return screenItem.items?.filterNotNull()?.let {
            ListItem.StandardGrid(resProvider.getString(R.string.all_shows_title),
                it.mapNotNull {
                    programDomainMapper.invoke(it)
                }
            )
        }
    }
    private fun mapDynamicSectionShowsSpecialsPreviews(screenItem: DynamicSectionShowsSpecialsPreviews): ListItem? {
        // Uses map rather than mapNotNull, so each non-null video produces exactly one grid entry.
        return screenItem.items?.filterNotNull()?.let {
            ListItem.StandardGrid(resProvider.getString(R.string.airing_soon_title),
                it.map { video ->
                    videoDomainMapper.invoke(video)
                }
            )
        }
    }

    private fun mapDynamicSectionAllSeriesAndSpecials(screenItem: DynamicSectionAllSeriesAndSpecials): ListItem? {
        return screenItem.items?.filterNotNull()?.let {
            // Shares the all-shows title with mapDynamicSectionAllSeries, so both section kinds
            // show the same heading.
            ListItem.StandardGrid(resProvider.getString(R.string.all_shows_title),
                it.mapNotNull { program ->
                    programDomainMapper.invoke(program)
                }
            )
        }
    }

    private fun mapDynamicSectionAllShowsFilteredByGenre(screenItem: DynamicSectionAllShowsFilteredByGenre): ListItem? {
        return screenItem.items?.filterNotNull()?.let {
            // The genre grid gets an empty title rather than a resource string.
            ListItem.StandardGrid(
                "",
                it.mapNotNull {
                    programDomainMapper.invoke(it)
                }
            )
        }
    }
}
