/*
 * Holds a special feature that a Moshi-generated adapter decodes, with a style string alongside
 * the usual fields. Every field is nullable, so a missing key decodes to null, and the special
 * comes through doc.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureSpecial(
    val id: String?,
    val title: String?,
    val style: String?,
    @Json(name = "image_url") val imageUrl: FeatureImageURL?,
    @Json(name = "call_to_action") val callToAction: String?,
    @Json(name = "call_to_action_override_long") val callToActionOverrideLong: String?,
    val doc: Special?,
    val subheading: String?
) : FeatureDetail()
