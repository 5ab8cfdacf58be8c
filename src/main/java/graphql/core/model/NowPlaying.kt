package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The program on air now and the one after it.
 */
@JsonClass(generateAdapter = true)
data class NowPlaying(
    val nowPlaying: NowPlayingListing?,
    val upNext: NowPlayingListing?
)
