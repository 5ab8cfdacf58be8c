package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The movies of the chosen network.
 */
@JsonClass(generateAdapter = true)
data class AllMoviesFilteredByNetworkItem(
    val items: List<Program?>?
) : ScreenItem()
