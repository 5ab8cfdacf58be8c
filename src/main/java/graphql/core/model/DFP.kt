package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The DAI content source of live streams.
 */
@JsonClass(generateAdapter = true)
data class DFP(
    val contentSourceID: String? = null
)
