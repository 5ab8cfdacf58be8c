/*
 * Moshi model for app version limits, store URLs and messages, all nullable.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Native(
    val minimumVersion: String? = null,
    val notificationVersion: String? = null,
    val playStoreURL: String? = null,
    val amazonStoreURL: String? = null,
    val messages: Messages? = null
)
