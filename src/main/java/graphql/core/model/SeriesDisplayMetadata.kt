package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Ready-made texts of a series or season; episodeCount is a number as text.
 */
@JsonClass(generateAdapter = true)
data class SeriesDisplayMetadata(
    val episodeCount: String? = null,
    val callToAction: String? = null
)
