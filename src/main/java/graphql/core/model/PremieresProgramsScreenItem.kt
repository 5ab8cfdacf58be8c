package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Programs in premiere.
 */
@JsonClass(generateAdapter = true)
data class PremieresProgramsScreenItem(
    val items: List<Program?>?
) : ScreenItem()
