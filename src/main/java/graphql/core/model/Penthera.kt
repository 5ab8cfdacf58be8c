/*
 * Holds an optional url, key pair and user, each defaulting to null when absent.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Penthera(
    val url: String? = null,
    val privateKey: String? = null,
    val publicKey: String? = null,
    val user: String? = null
)
