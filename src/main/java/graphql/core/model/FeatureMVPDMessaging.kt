/*
 * Describes a featured provider message that Moshi parses from JSON, holding mvpd_provider_id
 * alongside title, image, subheading and external URL.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureMVPDMessaging(
    val id: String?,
    val title: String?,
    @Json(name = "mvpd_provider_id")
    val mvpdProviderId: String?,
    @Json(name = "image_url")
    val imageUrl: FeatureImageURL?,
    val subheading: String?,
    @Json(name = "external_url")
    val externalUrl: String?
) : FeatureDetail()
