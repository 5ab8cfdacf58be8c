/*
 * Passes requests straight to YogaService without caching or changing them: recommendations for a
 * content type, a playlist by id, and the My List items for a home slug.
 */
package com.prinoza.android.tveapps.core.data.repository.list

import graphql.core.YogaService
import graphql.core.model.InsightsYouMayAlsoLike
import graphql.core.model.PlaylistData
import graphql.core.model.ScreenItem

class PlayListRepository(
    private val yogaService: YogaService,
) {
    suspend fun fetchYouMayLikeMoviePlaylist(
        contentType: String
    ): InsightsYouMayAlsoLike {
        return yogaService.getInsightsYouMayAlsoLike(contentType)
    }

    suspend fun fetchPlaylist(
        id: String
    ): PlaylistData {
        return yogaService.getPlaylist(id)
    }

    suspend fun fetchMyList(
        homeSlug: String
    ): List<ScreenItem> {
        return yogaService.getMyList(homeSlug)
    }

}
