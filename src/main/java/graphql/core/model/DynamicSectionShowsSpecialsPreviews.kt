package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Previews of upcoming shows and specials.
 */
@JsonClass(generateAdapter = true)
data class DynamicSectionShowsSpecialsPreviews(
    val items: List<Video?>?
) : ScreenItem()
