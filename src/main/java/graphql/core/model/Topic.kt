package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * A documentary topic with its programs and sub-topics.
 */
@JsonClass(generateAdapter = true)
data class Topic(
    val id: String,
    val title: String? = null,
    val images: Images? = null,
    val displayMetadata: TopicDisplayMetadata? = null,
    val programs: List<Program>? = null,
    val subTopics: List<Topic>? = null
)
