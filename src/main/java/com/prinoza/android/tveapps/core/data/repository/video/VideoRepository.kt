/*
 * Passes each call straight to YogaService. Unlike the detail repositories, it hands null answers
 * back to the caller instead of throwing.
 */
package com.prinoza.android.tveapps.core.data.repository.video

import graphql.core.YogaService
import graphql.core.model.NowPlaying
import graphql.core.model.Video

/**
 * Videos for the player, the live schedule's current program and the viewer's My List.
 */
class VideoRepository(private val yogaService: YogaService) {

    /**
     * Null when the service finds no video.
     */
    suspend fun getVideoById(id: String): Video? = yogaService.getVideoById(id)

    suspend fun getNowPlayingLiveTv(): NowPlaying? = yogaService.getNowPlaying()

    /**
     * The next video comes from the given playlist, relative to videoId.
     */
    suspend fun getUpNextVideo(videoId: String, playlistSlug: String): Video? =
        yogaService.getUpNextVideo(videoId, playlistSlug)

    /**
     * The same id and type pair is used to add, remove and check an item.
     */
    suspend fun addToMyList(id: String, type: String) {
        yogaService.addToMyList(id, type)
    }

    suspend fun removeFromMyList(id: String, type: String) {
        yogaService.removeFromMyList(id, type)
    }

    /**
     * Gives whatever the service answers; this class does no caching.
     */
    suspend fun existInMyList(id: String, type: String): Boolean = yogaService.isInMyList(id, type)
}
