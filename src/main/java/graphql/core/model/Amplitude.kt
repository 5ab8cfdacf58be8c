/*
 * Single-field settings record decoded by Moshi, whose generated adapter requires a non-null
 * appID.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Amplitude(
    val appID: String
)
