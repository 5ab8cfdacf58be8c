/*
 * Moshi-serializable movie record, a Program subtype that passes its title up; all fields except
 * id are optional and default to null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Movie(
    val id: String,
    override val title: String? = null,
    val rating: String? = null,
    val network: String? = null,
    val genres: List<String>? = null,
    val programType: String? = null,
    val images: Images? = null,
    val primaryVideo: Video? = null,
    val previewVideo: Video? = null,
    val clips: List<Video>? = null,
    val movieExtras: MovieExtras? = null,
    val description: String? = null,
    val shortDescription: String? = null,
    val longDescription: String? = null,
    val analyticsTitle: String? = null,
    val runtime: Long? = null,
    val displayMetadata: MovieDisplayMetadata? = null
) : Program(title) {
    /**
     * Recomputed on each read by mapping the raw programType string through ProgramType.getByType.
     */
    val programType2: ProgramType get() = ProgramType.getByType(programType)

    /**
     * Formats "movies:<slug>", e.g. "abc" gives "movies:abc".
     */
    fun getSubscriptionLocation(slug: String): String {
        return String.format("movies:%s", slug)
    }

    /**
     * Formats "<prefix>-movies", e.g. "kids" gives "kids-movies".
     */
    fun getSlug(moviePrefix: String): String {
        return String.format("%s-movies", moviePrefix)
    }

    /**
     * Prefers primaryVideo, falls back to previewVideo, and is null only when both are null.
     */
    val video: Video? get() {
        return primaryVideo ?: previewVideo
    }
}
