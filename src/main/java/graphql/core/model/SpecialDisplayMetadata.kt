package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Ready-made texts of a special.
 */
@JsonClass(generateAdapter = true)
data class SpecialDisplayMetadata(
    val callToAction: String? = null
)
