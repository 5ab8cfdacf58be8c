/*
 * Holds one feature video decoded by a Moshi-generated adapter, with snake_case JSON keys renamed
 * to camelCase properties.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so absent keys decode to null.
 */
@JsonClass(generateAdapter = true)
data class FeatureVideo(
    val id: String?,
    val title: String?,
    @Json(name = "image_url") val imageUrl: FeatureImageURL?,
    @Json(name = "call_to_action") val callToAction: String?,
    @Json(name = "call_to_action_override_long") val callToActionOverrideLong: String?,
    val doc: Video?) : FeatureDetail()
