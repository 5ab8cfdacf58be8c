/*
 * Describes a featured movie that Moshi parses from JSON, with display text, image, call-to-action
 * strings, style and a Movie nested under doc.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureMovie(
    val id: String?,
    val title: String?,
    @Json(name = "image_url" )
    val imageUrl: FeatureImageURL?,
    @Json(name = "call_to_action" )
    val callToAction: String?,
    @Json(name = "call_to_action_override_long" )
    val callToActionOverrideLong: String?,
    val style: String?,
    val doc: Movie?,
    val subheading: String?
) : FeatureDetail()
