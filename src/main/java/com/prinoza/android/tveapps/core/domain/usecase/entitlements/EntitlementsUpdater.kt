/*
 * Refreshes the user's entitlements: it fetches the profile and product subscription, derives a
 * subscription state, and stores the result in the shared state holder. A caller that arrives
 * while a refresh is running awaits the same Deferred. It does not start a second fetch. The job
 * runs in the injected app scope, so it is not tied to any caller's coroutine.
 */
package com.prinoza.android.tveapps.core.domain.usecase.entitlements

import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.domain.model.auth.EntitlementsState
import com.prinoza.android.tveapps.core.domain.model.auth.SubscriptionState
import com.prinoza.android.tveapps.core.domain.model.entitlements.Subscription
import com.prinoza.android.tveapps.core.domain.usecase.auth.EntitlementsStateHolder
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import java.util.Locale
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class EntitlementsUpdater(private val entitlementsStateHolder: EntitlementsStateHolder) : KoinComponent {
    private val entitlementsRepository: EntitlementsRepository by inject()
    private val appScope: CoroutineScope by inject(appCoroutineScope)

    // Running update shared by concurrent callers; cleared once it completes
    private var updateJob: Deferred<EntitlementsState?>? = null

    /**
     * If a job is already running, this caller's isCacheEnable is ignored and it receives the
     * result produced under the first caller's flag.
     */
    suspend fun update(isCacheEnable: Boolean = false): EntitlementsState? {
        val job = updateJob ?: createUpdateEntitlementsJob(isCacheEnable)
        return job.await()
    }

    private fun createUpdateEntitlementsJob(isCacheEnable: Boolean) = appScope.async {
        try {
            val profile = entitlementsRepository.queryProfile()
            val subscription = entitlementsRepository.queryProductSubscription()
            val entitlements = EntitlementsState(profile, subscription, getSubscriptionState(subscription))
            entitlementsStateHolder.setEntitlementsState(entitlements)
            entitlements
        } catch (e: Exception) {
            // Without the cache flag, the error is logged and null is returned; with it, the
            // holder's cached entitlements are returned instead.
            if (!isCacheEnable) {
                Timber.e(e)
                null
            } else {
                entitlementsStateHolder.getCachedEntitlements()
            }
        }
    }.apply {
        // Completion clears the field, so the next update starts a fresh fetch rather than reusing
        // a finished result.
        updateJob = this
        invokeOnCompletion {
            updateJob = null
        }
    }

    /**
     * A failed status lookup yields a state with null type and status rather than failing the
     * whole update.
     */
    private suspend fun getSubscriptionState(subscription: Subscription): SubscriptionState = runCatching {
        // Only types prefixed "vindicia" go to the lookup by productId; all others, including a
        // null type, use the transactionId lookup.
        if (subscription.result.type?.startsWith("vindicia") == true) {
            val subscriptionStatus = entitlementsRepository.queryVindiciaSubscriptionStatus(subscription.result.productId.orEmpty())
            SubscriptionState(
                type = subscriptionStatus.result.membershipType,
                status = subscriptionStatus.result.currentStatus
            )
        } else {
            val subscriptionStatus = entitlementsRepository.queryStripeSubscriptionStatus(subscription.result.transactionId.orEmpty())
            SubscriptionState(
                type = toMembershipType(subscriptionStatus.results.plan.interval),
                status = subscriptionStatus.results.status.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            )
        }
    }.getOrElse {
        SubscriptionState(type = null, status = null)
    }

    /**
     * Any non-null interval other than "month", e.g. "year" or "week", is reported as "Annual".
     */
    private fun toMembershipType(type: String?) = when (type) {
        null -> null
        "month" -> "Monthly"
        else -> "Annual"
    }
}
