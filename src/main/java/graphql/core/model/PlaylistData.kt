/*
 * A smaller playlist shape with a required id, displayTitle read from display_title, and nullable
 * items.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistData(
        val id: String,
        @Json(name = "display_title")
        val displayTitle: String?, val items: List<PlaylistItem>?)
