package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * comScore publisher id and secret.
 */
@JsonClass(generateAdapter = true)
data class Comscore(
    val publisherId: String? = null,
    val publisherSecret: String? = null
)
