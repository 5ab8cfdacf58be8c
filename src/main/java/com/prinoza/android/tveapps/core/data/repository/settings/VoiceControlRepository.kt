/*
 * Keeps the voice control switch as one boolean in a Preferences DataStore.
 */
package com.prinoza.android.tveapps.core.data.repository.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The voice control setting; on until the viewer turns it off.
 */
class VoiceControlRepository(private val dataStore: DataStore<Preferences>) {

    /**
     * A missing key reads as true, so voice control is on for a fresh install.
     */
    fun isVoiceControlEnabled(): Flow<Boolean> = dataStore.data.map { it[VOICE_CONTROL_ENABLED] ?: true }

    suspend fun setIsVoiceControlEnabled(isEnabled: Boolean) {
        // Writing false is the only way to turn it off, because the absent state already reads as
        // on.
        dataStore.edit { it[VOICE_CONTROL_ENABLED] = isEnabled }
    }

    companion object {
        private val VOICE_CONTROL_ENABLED = booleanPreferencesKey("voice_control_enabled")
    }
}
