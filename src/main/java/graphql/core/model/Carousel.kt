/*
 * Carries a carousel's settings as JSON decoded by Moshi.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so an empty JSON object still decodes.
 */
@JsonClass(generateAdapter = true)
data class Carousel(
    val id: String? = null,
    val timerSeconds: Int? = null,
    val wrap: Boolean? = null,
    val maxTiles: Int? = null,
    val maxDynamicTiles: Int? = null,
    val linkEpisodeBGToSeries: String? = null,
    val rulesModel: String? = null,
    val locationId: String? = null
)
