/*
 * Carries one optional string per named image size, decoded by a Moshi-generated adapter that
 * renames each snake_case JSON key.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so a payload lacking any size still decodes, and ImageSizes()
 * builds an instance with all sizes null.
 */
@JsonClass(generateAdapter = true)
data class ImageSizes(
    @Json(name = "hero_16x9") val hero16x9: String? = null,
    @Json(name = "featured_16x9") val featured16x9: String? = null,
    @Json(name = "no_title_16x9") val noTitle16x9: String? = null,
    @Json(name = "priority_feature_title_logo") val priorityFeatureTitleLogo: String? = null,
    @Json(name = "video_16x9") val video16x9: String? = null,
    @Json(name = "primary_16x9") val primary16x9: String? = null,
    @Json(name = "boxart_1188x904") val boxart1188x904: String? = null,
    @Json(name = "priority_feature_16x9") val priorityFeature16x9: String? = null)
