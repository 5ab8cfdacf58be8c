package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The movie previews of the chosen network.
 */
@JsonClass(generateAdapter = true)
data class MoviePreviewsFilteredByNetworkItem(
    val items: List<Program?>?
) : ScreenItem()
