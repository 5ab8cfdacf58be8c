package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The text shown when an update is forced.
 */
@JsonClass(generateAdapter = true)
data class Messages(
    val forceUpdate: String? = null
)
