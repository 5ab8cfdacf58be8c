package com.prinoza.android.tveapps.core.data.repository.auth.adobe

/**
 * The Adobe Pass settings the provider sign-in needs, read from the config.
 */
interface AccessEnablerParamsProvider {
    fun provide(): Params

    data class Params(
        val softwareStatement: String,
        val requestorId: String,
        val logDomain: String?,
        val adobeProxyUrl: String?,
        val mvpdUrl: String?
    )
}
