package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The image of a feature tile.
 */
@JsonClass(generateAdapter = true)
data class FeatureImageURL(
    val url: String?
)
