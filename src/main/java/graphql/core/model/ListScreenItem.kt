/*
 * Screen row holding a titled list of playlist items; Moshi reads its id from the listId key.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * subtitle and logo default to null, so payloads may omit them.
 */
@JsonClass(generateAdapter = true)
data class ListScreenItem(
    @Json(name = "listId")
    val id: String?,
    @Json(name = "display_title")
    val displayTitle: String?,
    val slug: String?,
    val items: List<PlaylistItem>?,
    val subtitle: String? = null,
    val logo: String? = null,
) : ScreenItem()
