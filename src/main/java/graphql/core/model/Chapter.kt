package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * A chapter start, in seconds.
 */
@JsonClass(generateAdapter = true)
data class Chapter(
    val startTime: Long?
)
