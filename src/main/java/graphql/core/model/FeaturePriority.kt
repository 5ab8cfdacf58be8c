package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * A priority feature: texts, images and the video its button plays.
 */
@JsonClass(generateAdapter = true)
data class FeaturePriority(
    val id: String?,
    val title: String?,
    val description: String?,
    val callToActionText: String?,
    val logoUrl: String?,
    val mainImageUrl: String?,
    val callToActionVideo: Video?
) : FeatureDetail()
