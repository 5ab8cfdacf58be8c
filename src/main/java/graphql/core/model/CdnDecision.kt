package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The CDN decision service and the query keys it answers with.
 */
@JsonClass(generateAdapter = true)
data class CdnDecision(
    val url: String? = null,
    val apiKey: String? = null,
    val switchKey: String? = null,
    val assetTypesKey: String? = null
)
