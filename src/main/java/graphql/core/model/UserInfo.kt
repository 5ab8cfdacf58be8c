/*
 * Moshi-parsed user account data; signatureTimestamp reads the JSON key signature_timestamp, and
 * deviceType alone can be reassigned after parsing.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    val aetn: String?,
    val code: Int?,
    val deviceId: String?,
    var deviceType: String?,
    val email: String?,
    val firstName: String?,
    val regcode: String?,
    val signature: String?,
    @Json(name = "signature_timestamp") val signatureTimestamp: String?,
    val uid: String?,
)
