package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The lists attached to a special.
 */
@JsonClass(generateAdapter = true)
data class SpecialExtras(
    val lists: List<ListMap>? = null
)
