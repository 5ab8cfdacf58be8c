package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Iterable messaging key.
 */
@JsonClass(generateAdapter = true)
data class Iterable(
    val apiKey: String? = null
)
