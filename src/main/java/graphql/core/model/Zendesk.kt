/*
 * Holds an app ID, URL and client ID, with a Moshi-generated JSON adapter.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Zendesk(
    val appID: String,
    val url: String,
    val clientID: String,
)
