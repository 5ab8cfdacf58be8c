package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Single Series Data Object, turned from a JSON object into this Kotlin Object
 * by the moshi generated adapter. Fields other than the id are nullable.
 */
@JsonClass(generateAdapter = true)
data class Series(
        val id: String,
        override val title: String? = null,
        val description: String? = null,
        val shortDescription: String? = null,
        val longDescription: String? = null,
        val rating: String? = null,
        val network: String? = null,
        val genres: List<String>? = null,
        val slug: String? = null,
        val analyticsTitle: String? = null,
        val programType: String? = null,
        val images: Images? = null,
        val primaryVideo: Video? = null,
        val previewVideo: Video? = null,
        val seriesExtras: SeriesExtras? = null,
        val seasons: List<Season>? = null,
        val summary: VideoCountSummary? = null,
        val displayMetadata: SeriesDisplayMetadata? = null,
        val clips: List<Video>? = null,
        val list: List<ListMap>? = null,
        val latestEpisode: Episode? = null,
        val inPremiere: Boolean? = null,
        val isBehindWall: Boolean? = null) : Program(title, null) {

    /**
     * Returns a Program Type Enum Object
     */
    val programType_2: ProgramType
        get() = ProgramType.getByType(programType)

    /**
     * The location is the slug prefixed with "shows:", so slug "abc" gives "shows:abc".
     */
    val subscriptionLocation: String get() {
        // A null slug is not rejected here; %s renders it as the text "null", giving "shows:null".
        return String.format("shows:%s", slug)
    }
}
