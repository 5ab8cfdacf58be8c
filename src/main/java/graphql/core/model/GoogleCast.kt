package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The Cast receiver application id.
 */
@JsonClass(generateAdapter = true)
data class GoogleCast(
    val appID: String? = null
)
