/*
 * Carries a playlist's slug and items, and a missing key for either decodes to null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturePlaylistDoc(
    val slug: String?,
    val items: List<PlaylistItem>?
) : FeatureDetail()
