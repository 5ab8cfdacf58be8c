package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The header of the plan picker.
 */
@JsonClass(generateAdapter = true)
data class ChooseAPlan(
    val headerText: String? = null
)
