package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The titles and items of a recommendation row.
 */
@JsonClass(generateAdapter = true)
data class RecommendationDoc(
    @Json(name = "title") val _title: String?,
    @Json(name = "display_title") val displayTitle: String?,
    val list: List<PlaylistItem?>?
) {
    val items: List<PlaylistItem?>?
        get() = list
}
