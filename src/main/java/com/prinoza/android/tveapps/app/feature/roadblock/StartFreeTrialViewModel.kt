/*
 * Backs the free-trial screen by reusing the profile sign-in shared view model, passing null as
 * its third argument and supplying the vendor activation URL as the link.
 */
package com.prinoza.android.tveapps.app.feature.roadblock

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.feature.signin.ProfileSignInSharedViewModel
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.RequestCapabilitiesUseCase

class StartFreeTrialViewModel(
    private val analytics: AnalyticsManager,
    getConfigUseCase: GetConfigUseCase,
    profileAuthRepository: SSORepository,
    requestCapabilitiesUseCase: RequestCapabilitiesUseCase,
) : ProfileSignInSharedViewModel(
    profileAuthRepository, getConfigUseCase,
    null, analytics, requestCapabilitiesUseCase
) {
    /**
     * Property initializers run in declaration order, so this is set before the init block. A
     * missing config, vendor, ssa or activateURL leaves it empty.
     */
    private val link = this.getConfig()?.vendor?.ssa?.activateURL ?: ""

    /**
     * Each new instance calls getRegCode and then sends one screen-load analytics event.
     */
    init {
        this.getRegCode()

        analytics.sendEvent(Event.StartFreeTrialScreenLoad())
    }

    override fun getLink(): String = link
}
