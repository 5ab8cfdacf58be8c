/*
 * Backs the sign-in roadblock screen with the shared profile sign-in logic. It supplies the
 * sign-in link from config, requests a registration code and logs a screen-load event at
 * construction, and refreshes entitlements once sign-in succeeds.
 */
package com.prinoza.android.tveapps.app.feature.roadblock

import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.feature.signin.ProfileSignInSharedViewModel
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.RefreshEntitlementsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.SynchronizeProgressUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.RequestCapabilitiesUseCase
import kotlinx.coroutines.launch

class SignInViewModel(
    getConfigUseCase: GetConfigUseCase,
    profileAuthRepository: SSORepository,
    private val refreshEntitlementsUseCase: RefreshEntitlementsUseCase,
    synchronizeProgressUseCase: SynchronizeProgressUseCase,
    analytics: AnalyticsManager,
    requestCapabilitiesUseCase: RequestCapabilitiesUseCase
) : ProfileSignInSharedViewModel(
    profileAuthRepository,
    getConfigUseCase,
    synchronizeProgressUseCase,
    analytics,
    requestCapabilitiesUseCase
) {

    /**
     * This falls back to an empty string when the config, vendor, ssa block or URL is null. It is
     * declared above init, so it is set before getRegCode runs.
     */
    private val link: String = getConfig()?.vendor?.ssa?.signInURL ?: ""

    override fun getLink(): String = link

    init {
        getRegCode()

        analytics.sendEvent(Event.SignInScreenLoad())
    }

    override suspend fun setSignedIn() {
        // The refresh is launched in viewModelScope, so this suspend function returns before the
        // refresh completes.
        viewModelScope.launch {
            refreshEntitlementsUseCase(Unit)
        }
    }

}
