/*
 * Reads playback settings from a Preferences DataStore as flows, filling in a default when a key
 * is absent. Each flow emits again whenever any key in the store changes, so a collector may
 * receive the same value more than once.
 */
package com.prinoza.android.tveapps.core.data.repository.downloads

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.prinoza.android.tveapps.core.domain.model.downloads.VideoQuality
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SettingsRepositoryImpl(private val dataStore: DataStore<Preferences>) : SettingsRepository {

    /**
     * HIGH until another quality is stored; an unknown stored name also reads as HIGH.
     */
    override fun observeVideoQuality(): Flow<VideoQuality> = dataStore.data.map { prefs ->
        VideoQuality.values().firstOrNull { it.name == prefs[VIDEO_QUALITY] } ?: VideoQuality.HIGH
    }

    /**
     * False until set; this class has no setter for it.
     */
    override fun observeIsCellularDataEnable(): Flow<Boolean> = dataStore.data.map { it[CELLULAR_DATA_ENABLED] ?: false }

    override fun observeIsCcEnabled(): Flow<Boolean> = dataStore.data.map { it[CC_ENABLED] ?: false }

    override suspend fun setIsCcEnabled(isEnabled: Boolean) {
        // The edit suspends until the new value is written, and observeIsCcEnabled then emits it.
        dataStore.edit { it[CC_ENABLED] = isEnabled }
    }

    companion object {
        /**
         * These key strings are what is on disk; changing one loses the value saved under the old
         * key.
         */
        private val VIDEO_QUALITY = stringPreferencesKey("download_video_quality")
        private val CELLULAR_DATA_ENABLED = booleanPreferencesKey("download_cellular_data_enabled")
        private val CC_ENABLED = booleanPreferencesKey("cc_enabled")
    }
}
