package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Single Series Data Object, turned from a JSON object into this Kotlin Object
 * by the moshi generated adapter. Fields other than the id are nullable.
 */
@JsonClass(generateAdapter = true)
data class Series(
        val id: String,
        override val title: String?,
        val description: String?,
        val shortDescription: String?,
        val longDescription: String?,
        val rating: String?,
        val network: String?,
        val genres: List<String>?,
        val slug: String?,
        val analyticsTitle: String?,
        val programType: String?,
        val images: Images?,
        val primaryVideo: Video?,
        val previewVideo: Video?,
        val seriesExtras: SeriesExtras?,
        val seasons: List<Season>?,
        val summary: VideoCountSummary?,
        val displayMetadata: SeriesDisplayMetadata?,
        val clips: List<Video>?,
        val list: List<ListMap>?,
        val latestEpisode: Episode?,
        val inPremiere: Boolean?,
        val isBehindWall: Boolean?) : Program(title, null) {

    /**
     * Returns a Program Type Enum Object
     */
    val programType_2: ProgramType
        get() = ProgramType.getByType(programType)

    /**
     * The location is the slug prefixed with "shows:", so slug "abc" gives "shows:abc".
     */
    fun getSubscriptionLocation(): String {
        // A null slug is not rejected here; %s renders it as the text "null", giving "shows:null".
        return String.format("shows:%s", slug)
    }
}
