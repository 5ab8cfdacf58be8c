/*
 * Describes a featured episode that Moshi parses from JSON: display text, image, call-to-action
 * strings, style and the nested Episode.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so a key missing from the JSON decodes as null.
 */
@JsonClass(generateAdapter = true)
data class FeatureEpisode(
    val id: String?,
    val title: String?,
    @Json(name = "image_url" )
    val imageUrl: FeatureImageURL?,
    @Json(name = "call_to_action" )
    val callToAction: String?,
    @Json(name = "call_to_action_override_long" )
    val callToActionOverrideLong: String?,
    @Json(name = "suppress_season_number_episode_number" )
    val suppresSeasonNumberEpisodeNumber: Boolean?,
    val doc: Episode?,
    val subheading: String?,
    val style: String?
) : FeatureDetail()
