package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AdobeManager
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The TV provider sign-in pages to open, as the provider sign-in asks for them.
 */
class ObserveMVPDNavigateToUrlUseCase : KoinComponent {
    private val adobeManager: AdobeManager by inject()

    operator fun invoke(params: Unit): Flow<String> = adobeManager.navigateToUrl
}
