/*
 * Stores the three troubleshooting flags in a Preferences DataStore. They are read as one snapshot
 * and written together, and an absent flag reads as false.
 */
package com.prinoza.android.tveapps.core.data.repository.troubleshooting

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/**
 * The troubleshooting session opened from the settings: alive once started, then a support ticket
 * is attached and logging is on until disabled.
 */
class TroubleshootingRepository(private val dataStore: DataStore<Preferences>) {

    /**
     * A one-time read, not a flow. Before any save it gives all three flags false.
     */
    suspend fun getSession(): TroubleshootingInfo = dataStore.data.first().let {
        TroubleshootingInfo(
            isSessionAlive = it[SESSION_ALIVE] ?: false,
            isTicketAttached = it[TICKET_ATTACHED] ?: false,
            isEnableLogging = it[LOGGING_ENABLED] ?: false
        )
    }

    suspend fun saveSession(info: TroubleshootingInfo) {
        // All three are written in a single edit, so getSession never sees a mix of old and new
        // flags.
        dataStore.edit {
            it[SESSION_ALIVE] = info.isSessionAlive
            it[TICKET_ATTACHED] = info.isTicketAttached
            it[LOGGING_ENABLED] = info.isEnableLogging
        }
    }

    companion object {
        private val SESSION_ALIVE = booleanPreferencesKey("troubleshooting_session_alive")
        private val TICKET_ATTACHED = booleanPreferencesKey("troubleshooting_ticket_attached")
        private val LOGGING_ENABLED = booleanPreferencesKey("troubleshooting_logging_enabled")
    }
}
