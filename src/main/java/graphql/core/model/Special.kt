/*
 * Moshi maps JSON into a special's optional fields and passes title up to Program; getters work
 * out the type enum, subscription key and playable video each time they are read.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Special(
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
    val specialExtras: SpecialExtras? = null,
    val displayMetadata: SpecialDisplayMetadata? = null,
    val runtime: Long? = null,
) : Program(title, null) {

    val programTypeEnum: ProgramType
        get() = ProgramType.getByType(programType)

    /**
     * For slug "abc" this gives "specials:abc"; a null slug formats as "specials:null".
     */
    val subscriptionLocation: String
        get() = String.format("specials:%s", slug)

    /**
     * Uses primaryVideo first, then previewVideo; null when both are absent.
     */
    val video: Video?
        get() = primaryVideo ?: previewVideo
}
