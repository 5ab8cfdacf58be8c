package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * FreeWheel ad provider ids.
 */
@JsonClass(generateAdapter = true)
data class Freewheel(
    val fwAdProviderSSIDPhone: String? = null,
    val fwAdProviderSSIDTab: String? = null,
    val fwAdProviderNetworkID: String? = null
)
