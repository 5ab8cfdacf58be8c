/*
 * Serves movie screen items for a slug from the IndexCache map and fetches from YogaService only
 * on a miss, while search always goes to the service.
 */
package com.prinoza.android.tveapps.core.data.repository.movie

import com.prinoza.android.tveapps.core.data.common.IndexCache
import graphql.core.YogaService
import graphql.core.model.Movie
import graphql.core.model.ScreenItem

class MovieRepository(
    private val yogaService: YogaService,
    private val indexCache: IndexCache
) {
    suspend fun getAllMovies(
        slug: String,
        network: String? = null,
    ): List<ScreenItem> {
        val cache = indexCache.cache
        // Refetch when nothing (or an empty list) is cached for this slug
        if (cache[slug].isNullOrEmpty()) {
            // The cache key is only the slug, so a list cached for a slug is returned whatever
            // network is passed later.
            cache[slug] = yogaService.getMovieScreen(null, slug, network)
        }
        return cache[slug] ?: emptyList()
    }

    suspend fun search(searchQuery : String) : List<Movie> {
        return yogaService.getMoviesSearchResults(searchQuery)
    }
}
