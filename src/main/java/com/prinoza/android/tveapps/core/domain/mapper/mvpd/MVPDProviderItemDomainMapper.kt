package com.prinoza.android.tveapps.core.domain.mapper.mvpd

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.model.mvpd.MVPDProvider
import com.prinoza.android.tveapps.core.remote.mvpd.AdobeApi

/**
 * A provider with no display name shows its id; a provider without a tier counts as tier 0.
 */
class MVPDProviderItemDomainMapper : DomainMapper<AdobeApi.MVPDProviderItem, MVPDProvider> {
    override fun invoke(model: AdobeApi.MVPDProviderItem): MVPDProvider =
        MVPDProvider(
            id = model.id,
            name = model.displayName ?: model.id,
            logoUrl = model.logoUrl.orEmpty(),
            tier = model.tier ?: 0L,
        )
}
