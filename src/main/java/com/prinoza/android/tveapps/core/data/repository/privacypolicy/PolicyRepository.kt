package com.prinoza.android.tveapps.core.data.repository.privacypolicy

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The CCPA consent state the consent library reports: whether CCPA applies and the US privacy
 * string sent with ad requests.
 */
class PolicyRepository(private val dataStore: DataStore<Preferences>) {

    fun isCcpaApplies(): Flow<Boolean> = dataStore.data.map { it[CCPA_APPLIES] ?: false }

    suspend fun setIsCcpaApplies(applies: Boolean) {
        dataStore.edit { it[CCPA_APPLIES] = applies }
    }

    /**
     * The privacy string the user's choice left, or the initial one when no choice was saved.
     */
    fun getUspPrivacy(): Flow<String?> = dataStore.data.map { it[USP_PRIVACY] ?: it[INIT_USP_PRIVACY] }

    suspend fun setUspPrivacy(value: String) {
        dataStore.edit { it[USP_PRIVACY] = value }
    }

    suspend fun saveInitUspPrivacyValue(value: String) {
        dataStore.edit { it[INIT_USP_PRIVACY] = value }
    }

    companion object {
        private val CCPA_APPLIES = booleanPreferencesKey("ccpa_applies")
        private val USP_PRIVACY = stringPreferencesKey("usp_privacy")
        private val INIT_USP_PRIVACY = stringPreferencesKey("init_usp_privacy")
    }
}
