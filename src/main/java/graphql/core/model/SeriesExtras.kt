package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Tune-in text, season order and the curated lists of a series.
 */
@JsonClass(generateAdapter = true)
data class SeriesExtras(
    val tuneInInfo: String? = null,
    val settings: SeriesSettings? = null,
    val lists: List<ListMap>? = null
)
