package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The "you may also like" list for a content type.
 */
@JsonClass(generateAdapter = true)
data class InsightsYouMayAlsoLike(
    val list: List<PlaylistItem>?
)
