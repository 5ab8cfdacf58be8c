package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Ready-made texts of a movie.
 */
@JsonClass(generateAdapter = true)
data class MovieDisplayMetadata(
    val callToAction: String? = null
)
