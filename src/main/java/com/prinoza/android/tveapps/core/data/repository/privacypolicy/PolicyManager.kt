/*
 * Connects the Sourcepoint consent library to the app's CCPA settings. It builds a library config
 * from injected params and creates the library lazily, bound to the activity and to an inner
 * client that receives its callbacks. The public calls (loadMessage, loadPrivacyManager, dispose)
 * first read the remote config flag on an IO coroutine and then switch to Main to call the
 * library. The inner client shows a privacy view only after loadPrivacyManager asked for one. It
 * also retries message loading while CCPA consent is missing and writes consent results into
 * PolicyRepository.
 */
package com.prinoza.android.tveapps.core.data.repository.privacypolicy

import android.app.Activity
import android.view.View
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.creation.config
import com.sourcepoint.cmplibrary.creation.delegate.spConsentLibLazy
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.PmType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class PolicyManager(
    private val activity: Activity,
    private val configRepository: ConfigRepository,
    private val platformProvider: PlatformProvider
) :
    KoinComponent {

    interface Callback {
        fun onCloseAction() {}
    }

    var callback: Callback? = null
    internal val params: SourcePointParamsProvider by inject()
    internal val policyRepository: PolicyRepository by inject()
    /**
     * Work runs on IO, and SupervisorJob keeps one failed launch from cancelling the scope's other
     * launches.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Built when the object is constructed, so params is resolved through Koin at that point.
     */
    private val cmpConfig = config {
        accountId = params.provide().accountId
        propertyName = params.provide().propertyName
        messageTimeout = 30000L
        +CampaignType.CCPA
    }

    private val localClient = LocalClient()

    /**
     * Created on first access; in the methods below that access happens on Dispatchers.Main.
     */
    internal val spLibrary by spConsentLibLazy {
        activity = this@PolicyManager.activity
        spClient = localClient
        spConfig = cmpConfig
    }

    /**
     * Android gets the app privacy manager type; every other platform gets the OTT type.
     */
    internal val pmType: PmType
        get() = if (platformProvider.getPlatform() == Platform.ANDROID) PmType.APP_V1 else PmType.OTT_V1

    inner class LocalClient : SpClient {
        /**
         * Set by loadPrivacyManager and cleared in onUIReady, so only the first view ready after a
         * request is shown. Views that arrive while it is false are ignored.
         */
        val shouldShowPrivacyView = AtomicBoolean(false)
        var policyView: View? = null

        private var retryCount = 0

        override fun onUIFinished(view: View) {
            policyView = null
            spLibrary.removeView(view)
        }

        override fun onUIReady(view: View) {
            if (shouldShowPrivacyView.get()) {
                shouldShowPrivacyView.set(false)
                policyView = view
                spLibrary.showView(view)
            }
        }

        /**
         * A missing CCPA entry triggers up to 3 reloads, and a consent that has one resets the
         * counter. Four null results in a row log an error instead of a fourth reload.
         */
        override fun onConsentReady(consent: SPConsents) {
            if (consent.ccpa == null) {
                if (retryCount < 3) {
                    retryCount++
                    loadMessage()
                } else {
                    Timber.e("failed to load user consent")
                }
            } else {
                retryCount = 0
            }
            // This still runs when ccpa is null, but it returns early in that case.
            saveProperConsets(consent)
        }

        /**
         * Returns the action unchanged; only SAVE_AND_EXIT also notifies the callback.
         */
        override fun onAction(view: View, consentAction: ConsentAction): ConsentAction {
            if (consentAction.actionType == ActionType.SAVE_AND_EXIT) {
                callback?.onCloseAction()
            }
            return consentAction
        }

        override fun onSpFinished(sPConsents: SPConsents) {
            saveProperConsets(sPConsents)
        }

        private fun saveProperConsets(consent: SPConsents) {
            scope.launch {
                val ccpaString = consent.ccpa ?: return@launch
                // The old flag is read before it is overwritten so a change can be detected.
                val oldApplies = policyRepository.isCcpaApplies().first()
                val newApplies = ccpaString.consent.applies
                val uspString = ccpaString.consent.uspstring
                policyRepository.setIsCcpaApplies(newApplies)
                policyRepository.saveInitUspPrivacyValue(uspString)

                // The USP privacy value is replaced only when the applies flag flips, for example
                // false to true. The init value is saved on every call.
                if (newApplies != oldApplies) {
                    policyRepository.setUspPrivacy(uspString)
                }
            }
        }

        override fun onMessageReady(message: JSONObject) {
            // no action
        }

        override fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController) {
            // no action
        }

        override fun onError(error: Throwable) {
            Timber.e("onError:: $error")
        }

        override fun onNoIntentActivitiesFound(url: String) {
            // no action
        }
    }

    fun dispose() {
        scope.launch {
            if (isSourcePointEnable()) {
                withContext(Dispatchers.Main) {
                    spLibrary.dispose()
                }
            }
        }
    }

    fun loadMessage() {
        scope.launch {
            if (isSourcePointEnable()) {
                withContext(Dispatchers.Main) {
                    spLibrary.loadMessage()
                }
            }
        }
    }

    fun loadPrivacyManager() {
        scope.launch {
            if (!isSourcePointEnable()) return@launch
            localClient.shouldShowPrivacyView.set(true)
            // Three requests are sent 3 seconds apart whether or not a view appears. The flag is
            // set once, so at most one of the resulting views is shown.
            repeat(3) {
                withContext(Dispatchers.Main) {
                    spLibrary.loadPrivacyManager(
                        params.provide().ccpaPmId,
                        CampaignType.CCPA,
                        pmType
                    )
                }
                delay(3000)
            }
        }
    }

    /**
     * Tracks the view stored by onUIReady, which is cleared by onUIFinished or hidePolicyView.
     */
    fun isPolicyViewVisible() = localClient.policyView != null

    /**
     * Does nothing when no view is shown; the callback fires only after a view is removed.
     */
    fun hidePolicyView() {
        localClient.policyView?.let {
            spLibrary.removeView(it)
            localClient.policyView = null
            callback?.onCloseAction()
        }
    }

    private suspend fun isSourcePointEnable(): Boolean {
        // Treated as disabled when the vendor or sourcepoint section is absent.
        return configRepository.getConfig().vendor?.sourcepoint?.enabled ?: false
    }
}
