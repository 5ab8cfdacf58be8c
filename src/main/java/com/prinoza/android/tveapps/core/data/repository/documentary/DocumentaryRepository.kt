/*
 * Gets documentary screens, topic details and special or topic search results from YogaService.
 * Only screens go through the shared IndexCache, which keys them by slug.
 */
package com.prinoza.android.tveapps.core.data.repository.documentary

import com.prinoza.android.tveapps.core.data.common.IndexCache

import graphql.core.YogaService
import graphql.core.model.ScreenItem
import graphql.core.model.Special
import graphql.core.model.Topic

import java.io.IOException

class DocumentaryRepository(
    private val yogaService: YogaService,
    private val indexCache: IndexCache
) {
    @Throws(IOException::class)
    suspend fun getAll(slug: String): List<ScreenItem> {
        // A missing or empty cached list starts a fetch, so an empty screen is fetched again on
        // every call, while a non-empty list is reused.
        indexCache.cache[slug]?.takeIf { it.isNotEmpty() } ?: run {
            indexCache.cache[slug] = yogaService.getDocumentaryScreen(null, slug)
        }

        // Falls back to an empty list when nothing is stored under the slug.
        return indexCache.cache[slug] ?: listOf()
    }

    @Throws(IOException::class)
    suspend fun getTopicDetails(id: String): Topic? {
        return yogaService.getTopicDetails(id)
    }

    suspend fun searchSpecials(searchQuery: String): List<Special> {
        return yogaService.getSpecialsSearchResults(searchQuery)
    }

    suspend fun searchTopics(searchQuery: String): List<Topic> {
        return yogaService.getTopicsSearchResults(searchQuery)
    }
}
