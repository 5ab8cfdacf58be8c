package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * MediaMelon customer id and domain.
 */
@JsonClass(generateAdapter = true)
data class MediaMelon(
    val customerId: String? = null,
    val domainName: String? = null
)
