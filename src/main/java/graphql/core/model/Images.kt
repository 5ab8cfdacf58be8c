package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The image set of a program or video.
 */
@JsonClass(generateAdapter = true)
data class Images(
    val sizes: ImageSizes? = null
)
