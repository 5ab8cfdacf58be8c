/*
 * Wraps an optional data payload, so null or absent data still parses.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NowPlayingResponse(
        val data: NowPlaying?
)
