package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * A row of items picked for the viewer.
 */
@JsonClass(generateAdapter = true)
data class InsightsScreenItem(
    val title: String?,
    val items: List<PlaylistItem?>?
) : ScreenItem()
