/*
 * Models a playlist with a required id and optional title, type, program id, items and display
 * fields; display_title in the JSON fills displayTitle.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each entry of items is a PlaylistItem, whose concrete subtype playlistItemAdapter chooses from
 * its __typename.
 */
@JsonClass(generateAdapter = true)
data class Playlist(val id: String,
                    val title: String?,
                    @Json(name = "display_title")
                    val displayTitle: String?,
                    val programType: String?,
                    val programId: String?,
                    val items: List<PlaylistItem>?,
                    val subtitle: String? = null,
                    val logo: String? = null,
                    val slug: String? = null)
