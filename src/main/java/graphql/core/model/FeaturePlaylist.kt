/*
 * Holds one playlist feature that a Moshi-generated adapter decodes. The @Json names map
 * snake_case keys to the properties. Every field is nullable, so a missing key decodes to null,
 * and the playlist's items sit in the nested doc.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturePlaylist(
    val id: String?,
    val title: String?,
    val subheading: String?,
    @Json(name = "image_url") val imageUrl: FeatureImageURL?,
    @Json(name = "call_to_action") val callToAction: String?,
    @Json(name = "call_to_action_override_long") val callToActionOverrideLong: String?,
    @Json(name = "label_text") val label: String?,
    val doc: FeaturePlaylistDoc?
) : FeatureDetail()
