package com.prinoza.android.tveapps.core.remote.player.urlextractor

import kotlin.coroutines.suspendCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Resolves a signed video URL to the playlist URL the platform redirects it to. The client must
 * not follow redirects, so the 302's Location is read.
 */
class PlaylistUrlExtractor(private val okHttpClient: OkHttpClient) {

    suspend fun extractFrom(videoUrl: String): String? = suspendCoroutine { continuation ->
        okHttpClient.newCall(Request.Builder().url(videoUrl).build())
            .enqueue(PlaylistUrlCallback(continuation, videoUrl))
    }
}
