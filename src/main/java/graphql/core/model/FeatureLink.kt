/*
 * Describes a featured link that Moshi parses from JSON, carrying display text, image, button text
 * and an external URL.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureLink(
    val title: String?,
    @Json(name = "image_url" )
    val imageUrl: FeatureImageURL?,
    @Json(name = "call_to_action" )
    val callToAction: String?,
    @Json(name = "call_to_action_override_long" )
    val callToActionOverrideLong: String?,
    @Json(name = "button_text" )
    val buttonText: String?,
    @Json(name = "external_url")
    val externalUrl: String?,
    val subheading: String?
) : FeatureDetail()
