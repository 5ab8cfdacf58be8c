package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * A list item pointing at a series.
 */
@JsonClass(generateAdapter = true)
data class ListSeriesItem(
    val id: String?,
    val type: String?,
    val doc: Series?
) : PlaylistItem()
