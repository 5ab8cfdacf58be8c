package renleVia.firetvsdk

/**
 * The ad break JSON document sent with a Fire TV bid request.
 */
data class AdBreakContent(
    val videoContent: VideoContent,
    val ccpaString: String?,
)

data class VideoContent(
    val id: String,
    val rating: String?,
    val genreNames: List<String>,
    val playbackTimeSeconds: Long,
    val channel: String?,
)
