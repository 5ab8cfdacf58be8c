package renleVia

/**
 * What a bid request tells the ad SDK about the ad break and the video.
 */
data class RenleViaParams(
    val adId: String,
    val apsAppId: String,
    val contentId: String,
    val contentRating: String?,
    val genres: List<String>,
    val durationInSeconds: Long,
    val channel: String?,
    val ccpa: String?,
)
