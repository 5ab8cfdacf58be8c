package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * All series and specials.
 */
@JsonClass(generateAdapter = true)
data class DynamicSectionAllSeriesAndSpecials(
    val items: List<Program?>?
) : ScreenItem()
