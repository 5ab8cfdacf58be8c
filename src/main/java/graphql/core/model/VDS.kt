package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The VDS stream service address.
 */
@JsonClass(generateAdapter = true)
data class VDS(
    val url: String? = null
)
