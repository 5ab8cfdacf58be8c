package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * An entry of My List and the item it saved.
 */
@JsonClass(generateAdapter = true)
data class MyListItem(
    val contentType: String?,
    val item: PlaylistItem?
)
