package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Adobe analytics server, report suite and organisation.
 */
@JsonClass(generateAdapter = true)
data class AdobeOmniture(
    val trackingServer: String? = null,
    val reportSuite: String? = null,
    val marketingCloudOrgId: String? = null
)
