/*
 * Keeps the push permission answer as one boolean key in a Preferences DataStore.
 */
package com.prinoza.android.tveapps.core.data.repository.push

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The viewer's answer to the push notification permission; null until asked.
 */
class PushSettingRepository(private val dataStore: DataStore<Preferences>) {

    /**
     * Null means the key was never written, which lets callers tell "not asked" from "denied".
     */
    fun isPushEnabled(): Flow<Boolean?> = dataStore.data.map { it[PUSH_ENABLED] }

    /**
     * Nothing here removes the key, so once an answer is written it never reads as null again.
     */
    suspend fun setIsPushEnabled(isEnabled: Boolean) {
        dataStore.edit { it[PUSH_ENABLED] = isEnabled }
    }

    companion object {
        private val PUSH_ENABLED = booleanPreferencesKey("push_enabled")
    }
}
