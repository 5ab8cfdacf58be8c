/*
 * Carries device and signature details decoded by a Moshi-generated adapter; two snake_case keys
 * map to camelCase fields, and only authorized is non-nullable.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SSAMetadata(
    val authorized: Boolean,
    val client: String?,
    @Json(name = "device_type") val deviceType: String?,
    val firmware: String?,
    val mcmid: String?,
    val model: String?,
    val rdid: String?,
    val signature: String?,
    @Json(name = "signature_timestamp") val signatureTimestamp: String?,
    val uuid: String?,
)
