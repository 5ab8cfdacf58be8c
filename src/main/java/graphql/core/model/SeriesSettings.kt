package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The order the seasons of a series are shown in.
 */
@JsonClass(generateAdapter = true)
data class SeriesSettings(
    val seasonDisplayOrderEnum: Order? = null
)
