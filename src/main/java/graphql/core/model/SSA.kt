/*
 * Holds eight optional URL strings decoded by a Moshi-generated adapter; a key missing from the
 * JSON leaves its field null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SSA (
    val url : String? = null,
    val activateURL : String? = null,
    val registerURL : String? = null,
    val signInURL : String? = null,
    val logOutURL : String? = null,
    val updateURL: String? = null,
    val silentStatusURL : String? = null,
    val profileURL : String? = null,
)
