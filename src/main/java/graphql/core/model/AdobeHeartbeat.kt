package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Adobe heartbeat (media analytics) server.
 */
@JsonClass(generateAdapter = true)
data class AdobeHeartbeat(
    val trackingServer: String? = null
)
