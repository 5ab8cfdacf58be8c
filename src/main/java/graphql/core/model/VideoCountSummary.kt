package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * How many episodes there are, and how many of them are behind the sign-in wall.
 */
@JsonClass(generateAdapter = true)
data class VideoCountSummary(
    val episodes: Int? = null,
    val episodesBehindWall: Int? = null,
    val episodesFrontWall: Int? = null
)
