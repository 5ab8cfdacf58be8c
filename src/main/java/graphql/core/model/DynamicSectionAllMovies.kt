package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * All movies.
 */
@JsonClass(generateAdapter = true)
data class DynamicSectionAllMovies(
    val items: List<Program?>?
) : ScreenItem()
