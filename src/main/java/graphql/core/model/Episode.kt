/*
 * Moshi-generated episode model in which every field except id is optional. The title is passed up
 * to Program, and two derived properties resolve the program type and pick a playable video.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Episode(
        val id: String,
        override val title: String? = null,
        val seriesId: String? = null,
        val rating: String? = null,
        val network: String? = null,
        val genres: List<String>? = null,
        val analyticsTitle: String? = null,
        val shortDescription: String? = null,
        val longDescription: String? = null,
        val tvSeasonNumber: String? = null,
        val tvSeasonEpisodeNumber: String? = null,
        val programType: String? = null,
        val series: Series? = null,
        val displayMetadata: EpisodeDisplayMetadata? = null,
        val images: Images? = null,
        val primaryVideo: Video? = null,
        val previewVideo: Video? = null,
        val description: String? = null,
        val summary: VideoCountSummary? = null,
        val showDescription: String? = null
) : Program(title) {
    /**
     * Resolves the raw programType string through ProgramType.getByType, which also receives null
     * when that field is absent.
     */
    val programType2
        get() = ProgramType.getByType(programType)
    /**
     * Prefers the primary video and falls back to the preview; it is null when neither is present.
     */
    val video: Video?
        get() = primaryVideo ?: previewVideo
}
