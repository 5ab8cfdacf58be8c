package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The list of a location.
 */
@JsonClass(generateAdapter = true)
data class LocationList(
    val id: String?,
    @Json(name = "display_title") val displayTitle: String?,
    @Json(name = "title") val name: String?,
    val items: List<PlaylistItem>?
)
