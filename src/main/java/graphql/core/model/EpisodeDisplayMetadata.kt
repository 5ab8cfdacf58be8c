package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Ready-made texts of an episode.
 */
@JsonClass(generateAdapter = true)
data class EpisodeDisplayMetadata(
    val pubDateMsg: String? = null,
    val seasonEpisode: String? = null,
    val callToAction: String? = null
)
