package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * A list item pointing at a special.
 */
@JsonClass(generateAdapter = true)
data class ListSpecialItem(
    val id: String?,
    val type: String?,
    val doc: Special?
) : PlaylistItem()
