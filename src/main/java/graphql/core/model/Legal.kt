package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The legal screen texts, each with its bold part.
 */
@JsonClass(generateAdapter = true)
data class Legal(
    val terms: String? = null,
    val termsBold: String? = null,
    val policy: String? = null,
    val policyBold: String? = null
)
