package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Movie(
    val id: String,
    override val title: String?,
    val rating: String?,
    val network: String?,
    val genres: List<String>?,
    val programType: String?,
    val images: Images?,
    val primaryVideo: Video?,
    val previewVideo: Video?,
    val clips: List<Video>?,
    val movieExtras: MovieExtras?,
    val description: String?,
    val shortDescription: String?,
    val longDescription: String?,
    val analyticsTitle: String?,
    val runtime: Long?,
    val displayMetadata: MovieDisplayMetadata?
) : Program(title) {
    val programType2: ProgramType get() = ProgramType.getByType(programType)

    fun getSubscriptionLocation(slug: String): String {
        // Slug "abc" gives "movies:abc".
        return String.format("movies:%s", slug)
    }

    fun getSlug(moviePrefix: String): String {
        // Prefix "abc" gives "abc-movies".
        return String.format("%s-movies", moviePrefix)
    }

    fun getVideo(): Video? {
        // Prefers the primary video and falls back to the preview; null only when both are absent.
        return primaryVideo ?: previewVideo
    }
}
