package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The brand logo.
 */
@JsonClass(generateAdapter = true)
data class BrandImages(
    val logo: String? = null
)
