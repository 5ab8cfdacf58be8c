/*
 * Loads the provider list from the Adobe configuration on the first call and returns it from
 * memory after that.
 */
package com.prinoza.android.tveapps.core.data.repository.mvpd

import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AccessEnablerParamsProvider
import com.prinoza.android.tveapps.core.domain.mapper.mvpd.MVPDProviderItemDomainMapper
import com.prinoza.android.tveapps.core.domain.model.mvpd.MVPDProvider
import com.prinoza.android.tveapps.core.remote.mvpd.AdobeApi

/**
 * The TV providers the requestor accepts, read once from the Adobe configuration and kept.
 */
class MVPDRepository(
    private val api: AdobeApi,
    private val paramsProvider: AccessEnablerParamsProvider,
    private val mapper: MVPDProviderItemDomainMapper,
) {
    /**
     * Never cleared, so a changed configuration shows only in a new instance. An empty list is
     * kept too.
     */
    private var providers: List<MVPDProvider>? = null

    /**
     * If the request or the mapping throws, nothing is kept and the next call tries again.
     */
    suspend fun getMvpdList(): List<MVPDProvider> =
        providers ?: api.getConfiguration(paramsProvider.provide().requestorId)
            .requestor.mvpds.mvpd.map(mapper::invoke)
            .also { providers = it }
}
