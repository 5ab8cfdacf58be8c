package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Texts of the subscription roadblock screen.
 */
@JsonClass(generateAdapter = true)
data class RoadBlock(
    val headerText: String? = null,
    val descriptionText: String? = null,
    val priceText1: String? = null,
    val priceText2: String? = null,
    val image: String? = null
)
