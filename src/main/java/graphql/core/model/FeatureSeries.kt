/*
 * Holds a series feature that a Moshi-generated adapter decodes. The @Json names map snake_case
 * keys, every field is nullable, and the series itself comes through doc.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureSeries(
    val id: String?,
    val title: String?,
    @Json(name = "image_url") val imageUrl: FeatureImageURL?,
    @Json(name = "call_to_action") val callToAction: String?,
    @Json(name = "call_to_action_override_long") val callToActionOverrideLong: String?,
    val doc: Series?,
    val subheading: String?
) : FeatureDetail()
