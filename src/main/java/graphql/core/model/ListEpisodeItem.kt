/*
 * Playlist entry wrapping an Episode document, decoded by a Moshi-generated adapter.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListEpisodeItem(val id: String?, val type: String?, val doc: Episode?) : PlaylistItem()
