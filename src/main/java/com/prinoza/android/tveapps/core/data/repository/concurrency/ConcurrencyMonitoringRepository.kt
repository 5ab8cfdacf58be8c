/*
 * Forwards the concurrency session calls (create, stop and keep-alive) straight to
 * ConcurrencyMonitoringApi, with no caching, retries or error handling, so any exception from the
 * API reaches the caller.
 */
package com.prinoza.android.tveapps.core.data.repository.concurrency

import com.prinoza.android.tveapps.core.remote.player.concurrency.ConcurrencyMonitoringApi
import com.prinoza.android.tveapps.core.remote.player.concurrency.Session

class ConcurrencyMonitoringRepository(private val api: ConcurrencyMonitoringApi) {

    suspend fun createNewSession(
        idp: String,
        subject: String,
        hbaStatus: Boolean
    ): Session =
        api.createNewSession(idp, subject, hbaStatus)

    /**
     * Returns Unit; any result the API gives for a stop is not passed on.
     */
    suspend fun stopSession(idp: String, subject: String, session: String) {
        api.stopSession(idp, subject, session)
    }

    suspend fun keepSessionAlive(
        idp: String,
        subject: String,
        session: String
    ): Session =
        api.keepSessionAlive(idp, subject, session)
}
