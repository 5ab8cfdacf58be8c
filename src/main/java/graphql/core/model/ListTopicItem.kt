package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * A list item pointing at a topic.
 */
@JsonClass(generateAdapter = true)
data class ListTopicItem(
    val id: String?,
    val type: String?,
    val doc: Topic?
) : PlaylistItem()
