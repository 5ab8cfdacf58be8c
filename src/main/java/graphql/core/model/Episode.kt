package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Episode(
        val id: String,
        override val title: String?,
        val seriesId: String?,
        val rating: String?,
        val network: String?,
        val genres: List<String>?,
        val analyticsTitle: String?,
        val shortDescription: String?,
        val longDescription: String?,
        val tvSeasonNumber: String?,
        val tvSeasonEpisodeNumber: String?,
        val programType: String?,
        val series: Series?,
        val displayMetadata: EpisodeDisplayMetadata?,
        val images: Images?,
        val primaryVideo: Video?,
        val previewVideo: Video?,
        val description: String?,
        val summary: VideoCountSummary?
) : Program(title) {
    /**
     * Typed view of the raw programType string, looked up again on every read.
     */
    val programType2
        get() = ProgramType.getByType(programType)
    /**
     * Uses the preview only when primaryVideo is null, and is null if both are missing.
     */
    val video: Video?
        get() = primaryVideo ?: previewVideo
}
