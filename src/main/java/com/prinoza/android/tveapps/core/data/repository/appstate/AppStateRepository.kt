/*
 * Keeps a video session count and the sign-in prompt flag in a preferences DataStore. Each change
 * is one edit transaction, and each read takes the latest stored snapshot.
 */
package com.prinoza.android.tveapps.core.data.repository.appstate

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Counters and flags about the app's use: played video sessions and the profile sign-in prompt.
 */
class AppStateRepository(private val dataStore: DataStore<Preferences>) {

    suspend fun incrementVideoSessionCount() {
        // The read and the write happen in one edit, so concurrent increments are not lost; a
        // missing count counts as 0, so the first call stores 1.
        dataStore.edit { it[VIDEO_SESSION_COUNT] = (it[VIDEO_SESSION_COUNT] ?: 0) + 1 }
    }

    suspend fun clearVideoSessionCount() {
        dataStore.edit { it.remove(VIDEO_SESSION_COUNT) }
    }

    /**
     * Reads one snapshot instead of observing; this is 0 again after clearVideoSessionCount.
     */
    suspend fun getVideoSessionCount(): Int = dataStore.data.first()[VIDEO_SESSION_COUNT] ?: 0

    /**
     * Null when the flag was never set (or was cleared from the dev options).
     */
    fun isProfileSignInPromptDisplayed(): Flow<Boolean?> = dataStore.data.map { it[PROFILE_SIGN_IN_PROMPT_DISPLAYED] }

    suspend fun setIsProfileSignInPromptDisplayed(isDisplayed: Boolean?) {
        dataStore.edit {
            // Passing null removes the key, so isProfileSignInPromptDisplayed emits null again.
            if (isDisplayed == null) it.remove(PROFILE_SIGN_IN_PROMPT_DISPLAYED)
            else it[PROFILE_SIGN_IN_PROMPT_DISPLAYED] = isDisplayed
        }
    }

    companion object {
        private val VIDEO_SESSION_COUNT = intPreferencesKey("video_session_count")
        private val PROFILE_SIGN_IN_PROMPT_DISPLAYED = booleanPreferencesKey("profile_sign_in_prompt_displayed")
    }
}
