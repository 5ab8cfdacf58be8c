package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The support screen text and web address.
 */
@JsonClass(generateAdapter = true)
data class Contact(
    val description: String? = null,
    val web: String? = null
)
