package com.prinoza.android.tveapps.analytics.data

/**
 * params is null when the Adobe config is incomplete; the SDK config stream is then not overridden.
 */
class AdobeCommonConfiguratorParams(
    val isDebug: Boolean,
    adobeParams: AdobeParams?
) : AnalyticCommonConfiguratorParams() {
    val params: AdobeParams? = adobeParams
}
