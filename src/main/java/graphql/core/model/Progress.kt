package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * How far a video was watched, in seconds.
 */
@JsonClass(generateAdapter = true)
data class Progress(
    val id: String,
    val position: Float?,
    val runtime: Float?
)
