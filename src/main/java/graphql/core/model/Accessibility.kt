package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The accessibility screen title and link texts.
 */
@JsonClass(generateAdapter = true)
data class Accessibility(
    val title: String? = null,
    val linkPrefix: String? = null,
    val linkBold: String? = null
)
