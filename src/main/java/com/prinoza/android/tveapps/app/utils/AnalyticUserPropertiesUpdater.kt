/*
 * Mirrors the signed-in user and the profile user into analytics user properties. The init block
 * subscribes to both use case flows in appScope as soon as the object is built. Each emission
 * calls one of two private updaters, which push properties to AnalyticsManager. Each updater sends
 * all of its properties on every emission, using false, null or empty values when no matching user
 * is present, so the properties reset after sign-out.
 */
package com.prinoza.android.tveapps.app.utils

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.core.common.State
import com.prinoza.android.tveapps.core.common.safeData
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentProfileUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.provider.BuildProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AnalyticUserPropertiesUpdater(
    private val observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    private val observerCurrentProfileUserUseCase: ObserveCurrentProfileUserUseCase,
    private val buildProvider: BuildProvider,
    private val appScope: CoroutineScope,
    private val analyticsManager: AnalyticsManager,
) {
    init {
        // Both collections run for as long as appScope lives, and this class offers no way to
        // cancel them.
        observeCurrentUserUseCase(Unit)
            .onEach { updatePropertiesForCurrentUser(it) }
            .launchIn(appScope)
        observerCurrentProfileUserUseCase(Unit)
            .onEach { updatePropertiesForProfileUser(it) }
            .launchIn(appScope)
    }

    private fun updatePropertiesForCurrentUser(userState: State<User?>) {
        // A user that is not an AdobeUser counts as absent, which sends an MvpdStatus of false and
        // a provider name of null.
        val user = userState.safeData as? AdobeUser
        analyticsManager.updateUserProperty(UserProperty.MvpdStatus(user != null))
        analyticsManager.updateUserProperty(UserProperty.MvpdProviderName(user?.providerName))
    }

    private fun updatePropertiesForProfileUser(userState: State<User?>) {
        val user = userState.safeData as? ProfileUser
        // SsoStatus checks the raw data, not the cast, so it is true for any non-null user. If
        // that user is not a ProfileUser, the remaining fields still fall back to empty strings.
        analyticsManager.updateUserProperty(UserProperty.SsoStatus(userState.safeData != null))
        analyticsManager.updateUserProperty(UserProperty.GigyaId(user?.uid ?: ""))
        // Subscription and user id properties are sent only in SVOD builds.
        if (buildProvider.isSVODBuild()) {
            analyticsManager.updateUserProperty(UserProperty.SubscriptionPlan(user?.subscriptionTier ?: ""))
            analyticsManager.updateUserProperty(UserProperty.SubscriptionState(user?.subscriptionStatus ?: ""))
            analyticsManager.updateUserProperty(UserProperty.UserId(user?.userId ?: ""))
        }
    }

}
