/*
 * Connects app events to Branch. BranchInitSession and BranchOnNewIntent events carry the launcher
 * activity as their first property value. That activity starts or restarts a Branch session. The
 * session callback turns any returned deeplink path into a VIEW intent and starts it from the
 * activity. Conversion, trial, three-video-views and video-start events go to the client under
 * fixed Branch event names. User property updates are ignored.
 */
package com.prinoza.android.tveapps.analytics.branch

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.prinoza.android.tveapps.analytics.Analytic
import com.prinoza.android.tveapps.analytics.data.BranchParams
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.UserProperty
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import timber.log.Timber

open class BranchAnalytic(
    private val params: BranchParams,
    private val client: BranchAnalyticClient
) : Analytic<BranchParams>(params) {

    companion object {
        /**
         * Intent extra that must be present and true for BranchOnNewIntent to re-initialize the
         * session.
         */
        private const val BRANCH_FORCE_NEW_SESSION = "branch_force_new_session"
        /**
         * Key of the deeplink path in Branch's referring params; the dollar sign is escaped so
         * Kotlin keeps it literal instead of interpolating.
         */
        private const val deeplinkPath = "\$deeplink_path"
    }

    /**
     * The client is initialized as soon as the analytic is constructed, before any event arrives.
     */
    init {
        client.init()
    }

    private fun parseUri(path: String): String {
        return if (!path.contains(params.deeplinkScheme)) {
            "${params.deeplinkScheme}://$path"
        } else {
            path
        }
    }

    /**
     * Returns null when Branch reported an error or sent no deeplink path, and handleCallback then
     * does nothing more.
     */
    private fun getDeeplink(error: BranchError?, referringParams: JSONObject?): String? {
        return if (error == null && referringParams?.has(deeplinkPath) == true) {
            parseUri(referringParams[deeplinkPath].toString())
        } else {
            null
        }
    }

    private fun handleCallback(error: BranchError?, referringParams: JSONObject?, activity: Activity) {
        // Errors are only logged; getDeeplink returns null for them, so no navigation follows.
        if (error != null) {
            Timber.e("branch error, code=${error.errorCode}, message=${error.message}")
        }
        val deeplink = getDeeplink(error, referringParams)
        if (deeplink != null) {
            // A deeplink that no installed activity can handle is logged instead of crashing the
            // app.
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(deeplink)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                Timber.e(e)
            }
        }
    }

    /**
     * Starts a fresh session for the launch intent; the callback captures the activity so any
     * deeplink is opened from it.
     */
    private fun initSession(activity: Activity) {
        getBranchSessionBuilder(activity)
            .withCallback(Branch.BranchReferralInitListener { referringParams, error ->
                handleCallback(error, referringParams, activity)
            })
            .init()
    }

    /**
     * Same callback as initSession, but calls reInit so the current session is replaced.
     */
    private fun reInitSession(activity: Activity) {
        getBranchSessionBuilder(activity)
            .withCallback(Branch.BranchReferralInitListener { referringParams, error ->
                handleCallback(error, referringParams, activity)
            })
            .reInit()
    }

    /**
     * Falls back to Uri.EMPTY when the intent has no data, so the builder always gets a non-null
     * Uri.
     */
    private fun getBranchSessionBuilder(activity: Activity): Branch.InitSessionBuilder {
        return Branch.sessionBuilder(activity)
            .withData(activity.intent.data ?: Uri.EMPTY)
    }

    override fun sendEvent(event: Event) {
        // Events that match no branch here are ignored.
        when {
            event is Event.BranchInitSession -> {
                // An event with no properties gives null and throws below; a value that isn't an
                // Activity makes this cast throw ClassCastException.
                val activity = event.eventProperties.firstOrNull()?.value as Activity?
                if (activity != null) {
                    initSession(activity)
                } else {
                    throw RuntimeException("branch analytic init session failed, launcher activity is null")
                }
            }
            event is Event.BranchOnNewIntent -> {
                val activity = event.eventProperties.firstOrNull()?.value as Activity?
                if (activity != null) {
                    // Without the extra set to true, the new intent leaves the current session
                    // untouched.
                    if (activity.intent != null
                        && activity.intent.hasExtra(BRANCH_FORCE_NEW_SESSION)
                        && activity.intent.getBooleanExtra(BRANCH_FORCE_NEW_SESSION, false)
                    ) {
                        reInitSession(activity)
                    }
                } else {
                    throw RuntimeException("branch analytic reinit session failed, launcher activity is null")
                }
            }
            // These three events send a fixed Branch event name with no properties.
            event is Event.ConversionToPaidSubscriber -> client.logEvent("Paying Subscriber")
            event is Event.TrialStart -> client.logEvent("Trial Start")
            event is Event.ThreeVideoViews -> client.logEvent("generated_3_video_views")
            // Properties become a name-to-string map; if two share a name, associate keeps the
            // last one.
            event is Event.VideoSessionStart -> client.logEvent(
                "video_view",
                event.eventProperties.associate { it.name to it.value.toString() }
            )
        }
    }

    /**
     * User properties are not forwarded to Branch.
     */
    override fun <T> updateProperty(property: UserProperty<out T>) {
    }
}
