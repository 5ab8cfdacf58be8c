/*
 * Builds Adobe AccessEnabler parameters from the loaded app config, reading the vendor's adobePass
 * section on every provide() call.
 */
package com.prinoza.android.tveapps.app.utils.providers

import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AccessEnablerParamsProvider
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AccessEnablerParamsProvider.Params
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase

internal class CTVAccessEnablerParamsProvider(
    val getConfigUseCase: GetConfigUseCase
) : AccessEnablerParamsProvider {
    override fun provide(): Params {
        // The config use case is invoked synchronously. If it returns Fail, an Exception is
        // thrown, so callers must only ask for params after the config has loaded.
        val vendor = when (val configDR = getConfigUseCase(Unit)) {
            is DataResult.Success -> configDR.data.vendor
            is DataResult.Fail -> throw Exception("Config not loaded")
        }
        // A missing vendor or adobePass yields empty strings for the statement and requestor, and
        // null for both URLs. Every "/adobe-services" is removed from the proxy URL, so
        // "host/adobe-services/api" becomes "host/api".
        return Params(
            softwareStatement = vendor?.adobePass?.softwareStatement.orEmpty(),
            requestorId = vendor?.adobePass?.requestorId.orEmpty(),
            logDomain = null,
            adobeProxyUrl = vendor?.adobePass?.servicesUrl?.replace("/adobe-services", ""),
            mvpdUrl = vendor?.adobePass?.url
        )
    }
}
