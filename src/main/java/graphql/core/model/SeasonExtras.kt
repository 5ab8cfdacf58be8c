package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The lists attached to a season.
 */
@JsonClass(generateAdapter = true)
data class SeasonExtras(
    val lists: List<ListMap>? = null
)
