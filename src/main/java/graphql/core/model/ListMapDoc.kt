package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The list a ListMap entry points at.
 */
@JsonClass(generateAdapter = true)
data class ListMapDoc(
    val title: String? = null,
    @Json(name = "display_title") val displayTitle: String? = null,
    val subtitle: String? = null,
    val logo: String? = null,
    val slug: String? = null,
    val items: List<PlaylistItem?>? = null
)
