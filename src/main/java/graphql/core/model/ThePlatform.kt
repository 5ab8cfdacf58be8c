package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The key and value that sign player URLs.
 */
@JsonClass(generateAdapter = true)
data class ThePlatform(
    val signingKey: String? = null,
    val signingValue: String? = null
)
