package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Whether the Live TV tab is shown.
 */
@JsonClass(generateAdapter = true)
data class LiveTv(
    val enabled: Boolean? = null
)
