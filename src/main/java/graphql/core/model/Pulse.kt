package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The Pulse service address.
 */
@JsonClass(generateAdapter = true)
data class Pulse(
    val url: String? = null
)
