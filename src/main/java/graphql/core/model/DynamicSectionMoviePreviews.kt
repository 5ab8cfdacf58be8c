package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Movie previews.
 */
@JsonClass(generateAdapter = true)
data class DynamicSectionMoviePreviews(
    val items: List<Video?>?
) : ScreenItem()
