package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Ready-made texts of a topic; videoCount is a number as text.
 */
@JsonClass(generateAdapter = true)
data class TopicDisplayMetadata(
    val logline: String? = null,
    val videoCount: String? = null
)
