/*
 * Moshi model tying a listing id and start/end strings to a Program.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NowPlayingListing(
    val id: String,
    val startTime: String,
    val endTime: String,
    val program: Program
)
