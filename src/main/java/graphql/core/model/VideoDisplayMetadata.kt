package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Ready-made texts of a video.
 */
@JsonClass(generateAdapter = true)
data class VideoDisplayMetadata(
    val seasonEpisode: String? = null,
    @Json(name = "durationSkipSecs") val skipRegionSeconds: Int? = null,
    val originalAirDateMsg: String? = null,
    val callToAction: String? = null
)
