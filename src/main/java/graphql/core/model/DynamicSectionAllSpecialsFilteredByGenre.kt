package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The specials of the chosen genre.
 */
@JsonClass(generateAdapter = true)
data class DynamicSectionAllSpecialsFilteredByGenre(
    val items: List<Program?>?
) : ScreenItem()
