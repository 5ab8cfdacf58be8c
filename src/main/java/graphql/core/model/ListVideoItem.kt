package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * A list item pointing at a video.
 */
@JsonClass(generateAdapter = true)
data class ListVideoItem(
    val id: String?,
    val type: String?,
    val doc: Video?
) : PlaylistItem()
