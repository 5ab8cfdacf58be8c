package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The lists attached to a movie.
 */
@JsonClass(generateAdapter = true)
data class MovieExtras(
    val lists: List<ListMap>? = null
)
