package com.prinoza.android.tveapps.analytics.data

import com.prinoza.android.tveapps.analytics.orNone

/**
 * A user attribute handed to every analytic; each one keeps or sends the kinds it knows.
 */
sealed class UserProperty<out T>(val name: String, val value: T) {
    class AppVersion(version: String) : UserProperty<String>("App Version", version)
    class DeviceType(model: String) : UserProperty<String>("Device Type", model)
    class Experiment(experiment: String?) : UserProperty<String?>("Experiment", experiment)
    class UserId(id: String) : UserProperty<String>("User ID", id)
    class GigyaId(id: String) : UserProperty<String>("Gigya ID", id)
    class SsoStatus(isSignedIn: Boolean) : UserProperty<Boolean>("SSO Status", isSignedIn)
    class MvpdStatus(isSignedIn: Boolean) : UserProperty<Boolean>("MVPD Status", isSignedIn)

    /**
     * A null provider name is kept as "none".
     */
    class MvpdProviderName(name: String?) : UserProperty<String>("MVPD Provider Name", name.orNone())
    class NewsletterStatus(isSubscribed: Boolean) : UserProperty<Boolean>("Newsletter Status", isSubscribed)
    class SubscriptionPlan(plan: String) : UserProperty<String>("Subscription Plan", plan)
    class SubscriptionState(state: String) : UserProperty<String>("Subscription State", state)
}
