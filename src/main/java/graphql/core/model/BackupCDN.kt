package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The CDN used when the decision fails.
 */
@JsonClass(generateAdapter = true)
data class BackupCDN(
    val url: String? = null
)
