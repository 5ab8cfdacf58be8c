package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The Loggly token.
 */
@JsonClass(generateAdapter = true)
data class Loggly(
    val token: String? = null
)
