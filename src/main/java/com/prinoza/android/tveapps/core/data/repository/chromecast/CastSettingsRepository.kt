package com.prinoza.android.tveapps.core.data.repository.chromecast

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/**
 * The video last handed to a cast receiver and the position it reached, so playback can go on
 * locally when the cast session ends.
 */
class CastSettingsRepository(private val dataStore: DataStore<Preferences>) {

    suspend fun saveCastPlayerInfo(videoId: String, positionMillis: Long) {
        dataStore.edit {
            it[CAST_VIDEO_ID] = videoId
            it[CAST_POSITION] = positionMillis
        }
    }

    suspend fun getCastPlayerInfo(): Pair<String, Long>? = dataStore.data.first().let { prefs ->
        prefs[CAST_VIDEO_ID]?.let { it to (prefs[CAST_POSITION] ?: 0L) }
    }

    companion object {
        private val CAST_VIDEO_ID = stringPreferencesKey("cast_video_id")
        private val CAST_POSITION = longPreferencesKey("cast_position")
    }
}
