package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The single sign-on page of the brand.
 */
@JsonClass(generateAdapter = true)
data class SingleSignOn(
    val url: String? = null
)
