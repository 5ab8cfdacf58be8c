package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Sourcepoint consent settings; unset values fall back to the app resources.
 */
@JsonClass(generateAdapter = true)
data class SourcePoint(
    val enabled: Boolean? = null,
    val accountID: Int? = null,
    val propertyName: String? = null,
    val ccpaPMID: String? = null
)
