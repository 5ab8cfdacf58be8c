package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The shows of the chosen genre.
 */
@JsonClass(generateAdapter = true)
data class DynamicSectionAllShowsFilteredByGenre(
    val items: List<Program?>?
) : ScreenItem()
