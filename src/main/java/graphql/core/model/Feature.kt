package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A feature tile: its type and the detail to show.
 */
@JsonClass(generateAdapter = true)
data class Feature(
    val id: String?,
    val title: String?,
    @Json(name = "feature_type") val type: String?,
    val featureDetail: FeatureDetail?
) {
    val featureType: FeatureType
        get() = FeatureType.getByType(type)
}
