// Stand-in for the Sourcepoint consent library (com.sourcepoint.cmplibrary:cmplibrary), which no
// registry here serves: only the members the app calls. There is no consent service: every load
// reports CCPA as not applying (US privacy string "1---") and the privacy manager is unavailable.
package com.sourcepoint.cmplibrary

import android.view.View
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.PmType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import org.json.JSONObject

interface NativeMessageController

interface SpClient {
    fun onUIFinished(view: View)
    fun onUIReady(view: View)
    fun onConsentReady(consent: SPConsents)
    fun onAction(view: View, consentAction: ConsentAction): ConsentAction
    fun onSpFinished(sPConsents: SPConsents)
    fun onMessageReady(message: JSONObject)
    fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController)
    fun onError(error: Throwable)
    fun onNoIntentActivitiesFound(url: String)
}

interface SpConsentLib {
    fun loadMessage()
    fun loadPrivacyManager(pmId: String, campaignType: CampaignType, pmType: PmType)
    fun showView(view: View)
    fun removeView(view: View)
    fun dispose()
}
