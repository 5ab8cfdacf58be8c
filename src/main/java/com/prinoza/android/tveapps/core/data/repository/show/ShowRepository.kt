/*
 * Fetches series data through YogaService and caches series screens per slug in the shared
 * IndexCache. Lookups whose service result can be null turn that null into EmptyResponseException,
 * while getEpisode and search pass results through unchanged.
 */
package com.prinoza.android.tveapps.core.data.repository.show

import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import graphql.core.YogaService
import graphql.core.model.Episode
import graphql.core.model.ScreenItem
import graphql.core.model.Season
import graphql.core.model.Series
import graphql.core.model.Video

class ShowRepository(
    private val yogaService: YogaService,
    private val indexCache: IndexCache
) {
    // Loads the series screen only when nothing is cached for the slug yet.
    suspend fun getAllShows(slug: String): List<ScreenItem> {
        // A missing key and a stored null or empty list both trigger a fetch, so a slug whose
        // screen came back empty is requested again on every call.
        if (!indexCache.cache.containsKey(slug) || indexCache.cache[slug].isNullOrEmpty()) {
            indexCache.cache[slug] = yogaService.getSeriesScreen(slug = slug, id = null)
        }

        // This reads back from the cache rather than the fetch result, and a null entry yields an
        // empty list.
        return indexCache.cache[slug] ?: listOf()
    }

    suspend fun getSeries(id: String): Series {
        return yogaService.getSeries(id)
            ?: throw EmptyResponseException()
    }

    suspend fun getSeriesContinueWatchVideo(seriesId: String): Video =
        yogaService.getSeriesContinueWatchVideo(seriesId) ?: throw EmptyResponseException()

    suspend fun getSeason(id: String): Season {
        return yogaService.getSeason(id) ?: throw EmptyResponseException()
    }

    suspend fun getEpisode(episodeId: String): Episode {
        return yogaService.getEpisodeById(id = episodeId)
    }

    suspend fun search(searchQuery: String): List<Series> {
        return yogaService.getSeriesSearchResults(searchQuery = searchQuery)
    }

    suspend fun getSeriesIDBySlug(slug: String): String {
        return yogaService.getSeriesIDBySlug(slug) ?: throw EmptyResponseException()
    }
}
