package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * All documentary topics.
 */
@JsonClass(generateAdapter = true)
data class DynamicSectionAllTopics(
    val items: List<Topic?> = emptyList()
) : ScreenItem()
