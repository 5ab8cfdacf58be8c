package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A playable video. Times are in seconds, dates in epoch milliseconds.
 */
@JsonClass(generateAdapter = true)
data class Video(
    val id: String,
    val videoType: String? = null,
    val title: String? = null,
    val description: String? = null,
    val added: String? = null,
    val updated: String? = null,
    val availableDate: Long? = null,
    val expirationDate: Long? = null,
    val rating: String? = null,
    @Json(name = "ppl_id") val pplId: List<String>? = null,
    val analyticsMediaTitle: String? = null,
    val analyticsVideoCategory: String? = null,
    val seriesId: String? = null,
    val programId: String? = null,
    val isAudioOnly: Boolean? = null,
    val isBehindWall: Boolean? = null,
    val isEmbeddable: Boolean? = null,
    val isFastFollow: Boolean? = null,
    val isHD: Boolean? = null,
    val isLongForm: Boolean? = null,
    val mrssLengthType: String? = null,
    val network: String? = null,
    val originalAirDate: Long? = null,
    val tvNtvMix: String? = null,
    val clipType: String? = null,
    val omnitureTag: String? = null,
    val publicUrl: String? = null,
    val duration: Long? = null,
    val runtime: Long? = null,
    val endCreditsStartTime: Long? = null,
    val subRatings: List<String>? = null,
    val authenticationStartDate: Long? = null,
    val authenticationEndDate: Long? = null,
    val canonical: String? = null,
    val tvSeasonNumber: Int? = null,
    val tvSeasonEpisodeNumber: Int? = null,
    val supplierName: String? = null,
    val categories: List<String>? = null,
    val genres: List<String>? = null,
    val images: Images? = null,
    val chapters: List<Chapter>? = null,
    val series: Series? = null,
    val movie: Movie? = null,
    val special: Special? = null,
    val progress: Progress? = null,
    val episode: Episode? = null,
    val restrictionId: Int? = null,
    val displayMetadata: VideoDisplayMetadata? = null,
    val contentType: ContentType? = null,
    val isClosedCaption: Boolean = false,
    val amazonA9Genres: List<String>? = null,
    val vdsEnabled: Boolean? = null,
) {
    /**
     * Typed view of the raw videoType string.
     */
    val videoType_2: VideoType
        get() = VideoType.getByType(videoType)
}
