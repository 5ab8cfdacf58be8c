/*
 * Keeps developer settings in two stores. The environment string is in SharedPreferences, read and
 * written without suspending. The ads, stream-id and Firebase-logging toggles are booleans in a
 * Preferences DataStore, each with its own default. The ads flag is read as a one-time snapshot,
 * while the other two toggles are exposed as flows.
 */
package com.prinoza.android.tveapps.core.data.repository.settings

import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Developer settings. The environment is read synchronously when the GraphQL client is built, so it
 * lives in SharedPreferences; the toggles live in the DataStore.
 */
class DevOptionsRepository(
    private val dataStore: DataStore<Preferences>,
    private val sharedPreferences: SharedPreferences,
) {
    /**
     * Null when no environment was ever saved, or after a null was saved.
     */
    fun getCurrentEnvironment(): String? = sharedPreferences.getString(KEY_ENVIRONMENT, null)

    fun saveCurrentEnvironment(environment: String?) {
        // Saving null removes the key. apply updates the in-memory values at once and writes to
        // disk later, so the next getCurrentEnvironment already sees the change.
        sharedPreferences.edit().putString(KEY_ENVIRONMENT, environment).apply()
    }

    /**
     * Ads default to on. This is a single read, so a later change reaches only callers that call
     * it again.
     */
    suspend fun isAdsEnable(): Boolean = dataStore.data.first()[ADS_ENABLED] ?: true

    suspend fun setIsAdsEnable(isEnabled: Boolean) {
        dataStore.edit { it[ADS_ENABLED] = isEnabled }
    }

    /**
     * Off until set; this emits again on any change in the store.
     */
    fun isStreamIdDisplay(): Flow<Boolean> = dataStore.data.map { it[STREAM_ID_DISPLAYED] ?: false }

    suspend fun changeStreamIDVisibility(isVisible: Boolean) {
        dataStore.edit { it[STREAM_ID_DISPLAYED] = isVisible }
    }

    /**
     * Off until set.
     */
    fun isFirebaseLoggingEnabled(): Flow<Boolean> = dataStore.data.map { it[FIREBASE_LOGGING_ENABLED] ?: false }

    suspend fun setIsFirebaseLoggingEnabled(isEnabled: Boolean) {
        dataStore.edit { it[FIREBASE_LOGGING_ENABLED] = isEnabled }
    }

    companion object {
        const val PREFERENCES_NAME = "dev_options"
        /**
         * A plain string key for SharedPreferences; renaming it drops the saved environment.
         */
        private const val KEY_ENVIRONMENT = "environment"
        private val ADS_ENABLED = booleanPreferencesKey("dev_ads_enabled")
        private val STREAM_ID_DISPLAYED = booleanPreferencesKey("dev_stream_id_displayed")
        private val FIREBASE_LOGGING_ENABLED = booleanPreferencesKey("firebase_logging_enabled")
    }
}
