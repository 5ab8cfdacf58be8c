package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * A list item pointing at a movie.
 */
@JsonClass(generateAdapter = true)
data class ListMovieItem(
    val id: String?,
    val type: String?,
    val doc: Movie?
) : PlaylistItem()
