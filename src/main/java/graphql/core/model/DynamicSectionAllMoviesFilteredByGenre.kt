package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The movies of the chosen genre.
 */
@JsonClass(generateAdapter = true)
data class DynamicSectionAllMoviesFilteredByGenre(
    val items: List<Program?>?
) : ScreenItem()
