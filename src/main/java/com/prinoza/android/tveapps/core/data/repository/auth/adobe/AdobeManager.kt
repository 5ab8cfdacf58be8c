package com.prinoza.android.tveapps.core.data.repository.auth.adobe

import android.net.Uri
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Hands the TV provider's sign-in page to the screen that shows it. The page signs the
 * registration code in with the chosen provider.
 */
class AdobeManager(private val provider: AccessEnablerParamsProvider) {

    private val _navigateToUrl = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val navigateToUrl: SharedFlow<String> = _navigateToUrl.asSharedFlow()

    fun openProviderLogin(mvpdId: String, regCode: String) {
        val params = provider.provide()
        val url = Uri.parse(params.mvpdUrl.orEmpty()).buildUpon()
            .appendEncodedPath("api/v1/authenticate")
            .appendQueryParameter("reg_code", regCode)
            .appendQueryParameter("requestor_id", params.requestorId)
            .appendQueryParameter("mso_id", mvpdId)
            .build()
            .toString()
        _navigateToUrl.tryEmit(url)
    }
}
