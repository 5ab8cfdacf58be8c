package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The entitlements service address and product id.
 */
@JsonClass(generateAdapter = true)
data class Entitlements(
    val url: String? = null,
    val productId: String? = null
)
