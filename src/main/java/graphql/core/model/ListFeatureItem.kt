package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A list item shown as a feature tile; doc is the feature it points at.
 */
@JsonClass(generateAdapter = true)
data class ListFeatureItem(
    val id: String?,
    val item: PlaylistItem?,
    @Json(name = "doc") val feature: Feature?
) : PlaylistItem() {
    val doc: Feature?
        get() = feature
}
