/*
 * Immutable settings record decoded from JSON by Moshi; every field except applicationId defaults
 * to null when absent.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The generated adapter rejects JSON lacking applicationId or holding null there.
 */
@JsonClass(generateAdapter = true)
data class AdobePass(
    val softwareStatement: String? = null,
    val requestorId: String? = null,
    val servicesUrl: String? = null,
    val url: String? = null,
    val cmUrl: String? = null,
    val applicationId: String,
    val concurrencyMonitoringEnabled: Boolean? = null,
    val publicKey: String? = null,
    val privateKey: String? = null,
    val activateURL: String? = null
)
