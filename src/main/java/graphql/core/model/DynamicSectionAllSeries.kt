package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * All series.
 */
@JsonClass(generateAdapter = true)
data class DynamicSectionAllSeries(
    val items: List<Program?>?
) : ScreenItem()
