/*
 * Moshi-generated JSON model holding a URL, two keys and a backup CDN.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Cedexis(val url: String,
                   val assetTypesKey: String,
                   val switchKey: String,
                   val backupCDN: BackupCDN)
