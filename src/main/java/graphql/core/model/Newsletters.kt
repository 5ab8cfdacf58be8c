package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The newsletter service base address.
 */
@JsonClass(generateAdapter = true)
data class Newsletters(
    val url: String? = null
)
