/*
 * Holds one pending purchase token and a trial flag in a Preferences DataStore. The billing
 * listener saves the token, the pending-token lookup reads it, and cleanSubscription removes it.
 * Both trial methods check the build first.
 */
package com.prinoza.android.tveapps.core.data.repository.subscribe

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.prinoza.android.tveapps.provider.BuildProvider
import kotlinx.coroutines.flow.first

/**
 * A store purchase not yet handed to the entitlements service, and whether the free trial was
 * started. Trials exist on SVOD builds only.
 */
class SubscribeRepository(
    private val dataStore: DataStore<Preferences>,
    private val buildProvider: BuildProvider,
) {
    /**
     * A single slot, so a second purchase saved before the first is cleaned overwrites it.
     */
    suspend fun saveSubscription(purchaseToken: String) {
        dataStore.edit { it[PURCHASE_TOKEN] = purchaseToken }
    }

    suspend fun getSubscription(): String? = dataStore.data.first()[PURCHASE_TOKEN]

    /**
     * Removing a key that is not there does nothing.
     */
    suspend fun cleanSubscription() {
        dataStore.edit { it.remove(PURCHASE_TOKEN) }
    }

    /**
     * Always false on builds that are not SVOD, and then the store is not read at all.
     */
    suspend fun isTrialStarted(): Boolean =
        buildProvider.isSVODBuild() && dataStore.data.first()[TRIAL_STARTED] == true

    suspend fun setTrialStarted() {
        // Does nothing on builds that are not SVOD. Nothing here ever resets the flag.
        if (buildProvider.isSVODBuild()) dataStore.edit { it[TRIAL_STARTED] = true }
    }

    companion object {
        private val PURCHASE_TOKEN = stringPreferencesKey("pending_purchase_token")
        private val TRIAL_STARTED = booleanPreferencesKey("trial_started")
    }
}
