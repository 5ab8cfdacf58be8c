/*
 * Turns the movie index screen's GraphQL screen items into app list items, keeping their order and
 * dropping any item that cannot be shown. Each item is routed by its concrete type to one private
 * mapper. That mapper hands the per-entry work to an injected mapper (featured, recommendation,
 * list, program or video) and wraps the result as a featured list, section or grid. Grid and
 * preview titles come from string resources through the resource provider, while list and
 * recommendation titles come from the data.
 */
package com.prinoza.android.tveapps.core.domain.mapper.movie

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.FeaturedItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ListScreenItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.RecommendationDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.VideoDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.withPlaylistName
import com.prinoza.android.tveapps.core.domain.model.common.ListItem as AppListItem
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.provider.ResProvider

import graphql.core.model.AllMoviesFilteredByNetworkItem
import graphql.core.model.DynamicSectionAllMovies
import graphql.core.model.DynamicSectionAllMoviesFilteredByGenre
import graphql.core.model.DynamicSectionMoviePreviews
import graphql.core.model.ListEmptyItem
import graphql.core.model.ListFeatureItem
import graphql.core.model.ListScreenItem
import graphql.core.model.LocationsScreenItem
import graphql.core.model.MoviePreviewsFilteredByNetworkItem
import graphql.core.model.RecommendationScreenItem
import graphql.core.model.ScreenItem as GQLScreenItem

class MovieIndexDomainMapper(
    private val featuredItemDomainMapper: FeaturedItemDomainMapper,
    private val recommendationDomainMapper: RecommendationDomainMapper,
    private val listScreenItemDomainMapper: ListScreenItemDomainMapper,
    private val programDomainMapper: ProgramDomainMapper,
    private val videoDomainMapper: VideoDomainMapper,
    private val resProvider: ResProvider
) : DomainMapper<List<GQLScreenItem>, List<AppListItem>> {
    /**
     * An item is dropped when its type has no branch below or when its mapper returns null, so the
     * output can be shorter than the input.
     */
    override fun invoke(model: List<GQLScreenItem>): List<AppListItem> =
        model.mapNotNull { screenItem -> mapScreenItem(screenItem) }

    /**
     * Both genre-filtered and unfiltered all-movies items call the name
     * mapDynamicSectionAllMovies, but the smart-cast type picks the overload. The genre one yields
     * a BoxArtGrid and the other a titled StandardGrid.
     */
    private fun mapScreenItem(item: GQLScreenItem): AppListItem? {
        return when (item) {
            is ListScreenItem -> mapListScreenItem(item)
            is LocationsScreenItem -> mapLocationsScreenItem(item)
            is RecommendationScreenItem -> mapRecommendation(item)
            is DynamicSectionAllMovies -> mapDynamicSectionAllMovies(item)
            is DynamicSectionMoviePreviews -> mapDynamicSectionMoviePreviews(item)
            is DynamicSectionAllMoviesFilteredByGenre -> mapDynamicSectionAllMovies(item)
            is MoviePreviewsFilteredByNetworkItem -> mapMoviePreviewsFilteredByNetworkItem(item)
            is AllMoviesFilteredByNetworkItem -> mapAllMoviesFilteredByNetworkItem(item)
            else -> null
        }
    }

    private fun mapLocationsScreenItem(screenItem: LocationsScreenItem): AppListItem? {
        return with(screenItem.location) {
            // A null location, lists or items makes the whole entry null, so it is dropped from
            // the screen.
            val items = this?.lists?.items ?: return@with null
            // Empty placeholders are removed before mapping, and features the mapper rejects are
            // skipped. For example, [feature A, empty, feature B] gives a list of two. If nothing
            // survives, an empty FeaturedList is still returned.
            val features = items.filter { it !is ListEmptyItem }.mapNotNull {
                featuredItemDomainMapper(it)
            }
            AppListItem.FeaturedList(features)
        }
    }

    private fun mapListScreenItem(screenItem: ListScreenItem): AppListItem? {
        // Only the first item decides the shape. A feature first means the rest of the list is
        // ignored. A null or empty list falls through to the standard section path.
        return when (val firstItem = screenItem.items?.firstOrNull()) {
            is ListFeatureItem -> {
                // Yields a one-element featured list, or null when the feature cannot be mapped.
                featuredItemDomainMapper(firstItem)?.let {
                    AppListItem.FeaturedList(listOf(it))
                }
            }
            else -> {
                // The pair's first value is used as both the section title and the playlist name
                // stamped on every entry in the second value.
                listScreenItemDomainMapper(screenItem)?.let { entry ->
                    AppListItem.StandardSection(
                        entry.first,
                        PlaylistType.List,
                        entry.second.withPlaylistName(entry.first),
                        logo = screenItem.logo,
                        slug = screenItem.slug
                    )
                }
            }
        }
    }

    private fun mapRecommendation(screenItem: RecommendationScreenItem): AppListItem? {
        // Follows the same title-and-playlist-name pattern as list sections, but typed as a
        // recommendation and without a logo.
        return recommendationDomainMapper(screenItem)?.let { entry ->
            AppListItem.StandardSection(
                entry.first,
                PlaylistType.Recommendation,
                entry.second.withPlaylistName(entry.first),
                slug = screenItem.slug
            )
        }
    }

    private fun mapDynamicSectionAllMovies(screenItem: DynamicSectionAllMovies): AppListItem? {
        // Null entries and movies the program mapper rejects are dropped. Only a null items list
        // drops the section, so an empty list still gives an empty grid.
        val movies =
            screenItem.items?.filterNotNull()?.mapNotNull { item -> programDomainMapper(item) }
                ?: return null
        return AppListItem.StandardGrid(
            resProvider.getString(R.string.all_movies_title),
            movies
        )
    }

    private fun mapAllMoviesFilteredByNetworkItem(screenItem: AllMoviesFilteredByNetworkItem): AppListItem? {
        val movies =
            screenItem.items?.filterNotNull()?.mapNotNull { item -> programDomainMapper(item) }
                ?: return null
        return AppListItem.StandardGrid(
            resProvider.getString(R.string.all_movies_title),
            movies
        )
    }

    private fun mapDynamicSectionMoviePreviews(screenItem: DynamicSectionMoviePreviews): AppListItem? {
        // Uses map rather than mapNotNull, so every non-null preview gives exactly one entry as
        // returned by the video mapper. No playlist name is attached to these entries.
        val movies = screenItem.items?.filterNotNull()
            ?.map { item -> videoDomainMapper(item) }
            ?: return null
        return AppListItem.StandardSection(
            resProvider.getString(R.string.title_movie_previews),
            PlaylistType.List,
            movies
        )
    }

    private fun mapMoviePreviewsFilteredByNetworkItem(screenItem: MoviePreviewsFilteredByNetworkItem): AppListItem? {
        // Unlike the unfiltered previews, these go through the program mapper and are shown as a
        // grid, not a section.
        val movies =
            screenItem.items?.filterNotNull()?.mapNotNull { item -> programDomainMapper(item) }
                ?: return null
        return AppListItem.StandardGrid(
            resProvider.getString(R.string.title_movie_previews),
            movies
        )
    }

    private fun mapDynamicSectionAllMovies(screenItem: DynamicSectionAllMoviesFilteredByGenre): AppListItem? {
        val movies =
            screenItem.items?.filterNotNull()?.mapNotNull { item -> programDomainMapper(item) }
                ?: return null
        // The genre variant builds an untitled box-art grid from the same filtered program list.
        return AppListItem.BoxArtGrid(movies)
    }
}
