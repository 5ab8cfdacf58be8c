// Stand-in for the Sourcepoint consent library (com.sourcepoint.cmplibrary:cmplibrary), which no
// registry here serves: only the members the app calls. There is no consent service: every load
// reports CCPA as not applying (US privacy string "1---") and the privacy manager is unavailable.
package com.sourcepoint.cmplibrary.creation.delegate

import android.app.Activity
import android.view.View
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.creation.SpConfig
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.exposed.CCPAConsent
import com.sourcepoint.cmplibrary.model.exposed.PmType
import com.sourcepoint.cmplibrary.model.exposed.SPCCPA
import com.sourcepoint.cmplibrary.model.exposed.SPConsents

class SpCmpBuilder {
    var activity: Activity? = null
    var spClient: SpClient? = null
    var spConfig: SpConfig? = null
}

fun spConsentLibLazy(block: SpCmpBuilder.() -> Unit): Lazy<SpConsentLib> = lazy {
    val builder = SpCmpBuilder().apply(block)
    OfflineConsentLib(requireNotNull(builder.spClient))
}

/** Consent without a consent service: CCPA does not apply. */
private class OfflineConsentLib(private val client: SpClient) : SpConsentLib {
    private val notApplicable = SPConsents(SPCCPA(CCPAConsent(applies = false, uspstring = "1---")))

    override fun loadMessage() {
        client.onConsentReady(notApplicable)
        client.onSpFinished(notApplicable)
    }

    override fun loadPrivacyManager(pmId: String, campaignType: CampaignType, pmType: PmType) {
        client.onError(IllegalStateException("privacy manager $pmId is not available"))
    }

    override fun showView(view: View) {}
    override fun removeView(view: View) {}
    override fun dispose() {}
}
