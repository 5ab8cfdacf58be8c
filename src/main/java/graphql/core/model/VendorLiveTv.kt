/*
 * Holds a live TV URL and switch string, both null when absent.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VendorLiveTv(
    val url: String? = null,
    val switch: String? = null
)
