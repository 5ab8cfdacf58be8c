package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Special(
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
    val specialExtras: SpecialExtras?,
    val displayMetadata: SpecialDisplayMetadata?,
    val runtime: Long?,
) : Program(title, null) {

    /**
     * How a null or unrecognized programType maps is decided by ProgramType.getByType.
     */
    val programTypeEnum: ProgramType
        get() = ProgramType.getByType(programType)

    /**
     * A null slug formats as "specials:null"; slug "abc" gives "specials:abc".
     */
    val subscriptionLocation: String
        get() = String.format("specials:%s", slug)

    /**
     * Prefers primaryVideo; null only when both videos are absent.
     */
    val video: Video?
        get() = primaryVideo ?: previewVideo
}
