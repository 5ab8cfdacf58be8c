package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The brand's primary colour.
 */
@JsonClass(generateAdapter = true)
data class Colors(
    val primary: String? = null
)
