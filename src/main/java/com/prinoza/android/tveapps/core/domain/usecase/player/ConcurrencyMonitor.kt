/*
 * Keeps a concurrency session open while provider-protected video plays. startVideo first ends any
 * earlier session through exitVideo. It then creates a session only when the video is behind the
 * wall, monitoring is enabled in the config, and the current user is an AdobeUser with a user ID.
 * After that it loops, sleeping heartbeatMillis between renewals. job and session are shared by
 * both methods: the loop records the latest session so exitVideo can cancel the loop and ask the
 * service to stop that session. A conflict response is published to errors; any other failure is
 * only logged.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.common.safeData
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.concurrency.ConcurrencyMonitoringRepository
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.exception.TooManyStreamsException
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.remote.player.concurrency.ConcurrencyResponseCode
import com.prinoza.android.tveapps.core.remote.player.concurrency.Session
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber

/**
 * Holds a concurrency session while a provider-protected video plays, renewing it before it
 * expires. A stream over the provider's limit is reported in [errors] as [TooManyStreamsException].
 */
class ConcurrencyMonitor(
    private val repository: ConcurrencyMonitoringRepository,
    private val authRepository: AuthRepository<User>,
    private val configRepository: ConfigRepository,
    private val scope: CoroutineScope,
) {
    /**
     * Null means no error; each startVideo call resets it to null.
     */
    private val _errors = MutableStateFlow<Throwable?>(null)
    val errors: StateFlow<Throwable?> = _errors.asStateFlow()

    private var job: Job? = null
    /**
     * Provider id, subject and bare session id of the last created or renewed session; null while
     * none is open.
     */
    private var session: Triple<String, String, String>? = null

    fun startVideo(isBehindWall: Boolean) {
        // Called first so a new video stops the previous loop and session before another starts.
        exitVideo()
        _errors.value = null
        if (!isBehindWall) return
        job = scope.launch {
            try {
                if (configRepository.getConfig().vendor?.adobePass?.concurrencyMonitoringEnabled != true) return@launch
                val user = authRepository.observeCurrentUser().first().safeData as? AdobeUser ?: return@launch
                val metadata = authRepository.getUserMetadata()
                val subject = metadata.userID ?: return@launch
                var current = repository.createNewSession(user.providerId, subject, metadata.isHBAUser == true)
                while (isActive) {
                    // The id is the last path segment of sessionId: ".../sessions/abc" gives
                    // "abc". A response without a sessionId ends the loop.
                    val id = current.sessionId?.substringAfterLast('/') ?: break
                    session = Triple(user.providerId, subject, id)
                    delay(heartbeatMillis(current))
                    current = repository.keepSessionAlive(user.providerId, subject, id)
                }
            } catch (e: CancellationException) {
                // Rethrown because CancellationException is an Exception and would otherwise be
                // caught and logged when exitVideo cancels the job.
                throw e
            } catch (e: HttpException) {
                // Only a conflict means too many streams; it uses the service's message, or
                // TOO_MANY_STREAMS when the body has none.
                if (ConcurrencyResponseCode.fromCode(e.code()) == ConcurrencyResponseCode.CONFLICT) {
                    _errors.value = TooManyStreamsException(conflictMessage(e) ?: TOO_MANY_STREAMS)
                } else {
                    Timber.e(e)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun exitVideo() {
        job?.cancel()
        job = null
        // The stop request is launched as its own coroutine on scope, so cancelling job does not
        // cancel it; a failure is only logged.
        session?.let { (idp, subject, id) ->
            scope.launch { runCatching { repository.stopSession(idp, subject, id) }.onFailure(Timber::e) }
        }
        session = null
    }

    /**
     * The message the service gives with a refused stream, if any.
     */
    private fun conflictMessage(e: HttpException): String? =
        e.response()?.errorBody()?.string()
            ?.let { runCatching { JSONObject(it).optString("message") }.getOrNull() }
            ?.takeIf { it.isNotEmpty() }

    /**
     * Renews a minute before the session expires; one minute when the dates are missing.
     */
    private fun heartbeatMillis(session: Session): Long {
        // A new formatter on each call, since a SimpleDateFormat instance keeps mutable parsing
        // state.
        val format = SimpleDateFormat(HTTP_DATE, Locale.US)
        val now = session.currentDate?.let { runCatching { format.parse(it) }.getOrNull() }?.time
        val expires = session.expireDate?.let { runCatching { format.parse(it) }.getOrNull() }?.time
        // Example: currentDate 12:00:00 and expireDate 12:30:00 give 1,800,000 − 60,000 =
        // 1,740,000 ms. Expiry 30 s away gives −30,000, which is raised to 10,000. A missing or
        // unparseable date gives 60,000.
        return if (now != null && expires != null) (expires - now - RENEW_MARGIN).coerceAtLeast(MIN_HEARTBEAT) else DEFAULT_HEARTBEAT
    }

    companion object {
        private const val HTTP_DATE = "EEE, dd MMM yyyy HH:mm:ss zzz"
        private const val RENEW_MARGIN = 60_000L
        private const val MIN_HEARTBEAT = 10_000L
        private const val DEFAULT_HEARTBEAT = 60_000L
        private const val TOO_MANY_STREAMS = "You are watching on too many devices at once."
    }
}
