/*
 * Signs a device in by registration code through AdobeApi and publishes the resulting user in a
 * StateFlow. A caller fetches a code with fetchRegisterCode; once that code has been used to
 * authenticate, checkUserAuthState confirms authentication, loads the token and stores an
 * AdobeUser, while logout stores a null user. authState is recomputed from that flow on every
 * read, so login only reports the current state. Media tokens come from an authorize, authZ-token
 * and media-token call chain, and 403 errors are turned into AuthenticationException.
 */
package com.prinoza.android.tveapps.core.data.repository.auth.regcode

import android.util.Base64
import com.prinoza.android.tveapps.core.common.State
import com.prinoza.android.tveapps.core.common.getSafeData
import com.prinoza.android.tveapps.core.common.toStateResult
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AccessEnablerParamsProvider
import com.prinoza.android.tveapps.core.domain.exception.AuthenticationException
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUserMetadata
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.mvpd.AuthNTokenResponse
import com.prinoza.android.tveapps.core.domain.model.mvpd.UserMetaData
import com.prinoza.android.tveapps.core.remote.mvpd.AdobeApi
import com.prinoza.android.tveapps.core.utils.DeviceInfoProvider
import com.prinoza.android.tveapps.provider.BuildProvider
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import retrofit2.Response

class RegCodeAuthRepository(
    provider: AccessEnablerParamsProvider,
    deviceProvider: DeviceInfoProvider,
    buildProvider: BuildProvider
) : AuthRepository<AdobeUser>, KoinComponent {

    companion object {
        /**
         * 30 * 60 = 1800, sent as the time-to-live argument when requesting a registration code.
         */
        private const val TIME_TO_LIVE = 30 * 60
    }

    private val api: AdobeApi by inject()

    private val deviceType = "settopbox"
    /**
     * Brand and device id are joined with no separator; every check, token, metadata and logout
     * request identifies the device with this value.
     */
    private val deviceId = "${buildProvider.brand}${deviceProvider.id}"
    /**
     * Lazy, so provider.provide() runs on first API use rather than at construction.
     */
    private val requestorId by lazy { provider.provide().requestorId }

    private val _currentUser = MutableStateFlow<State<AdobeUser>>(State.Unknown)

    @Suppress("IMPLICIT_CAST_TO_ANY")
    private val authState: AuthState get() = when (val user = _currentUser.value) {
        State.Unknown -> AuthState.SignedOut
        is State.Result -> when (user.data) {
            null -> AuthState.SignedOut
            else -> AuthState.SignedIn(user.getSafeData())
        }
    }

    /**
     * Makes no request and ignores params; it returns whatever checkUserAuthState or logout last
     * stored.
     */
    override suspend fun login(params: AuthRepository.LoginParams): AuthState {
        return authState
    }

    override suspend fun logout(): AuthState {
        withContext(Dispatchers.IO) {
            api.logout(deviceId, deviceType)
        }
        // Reached only if api.logout did not throw; otherwise the stored user stays as it was.
        _currentUser.value = State.Result(null)
        return authState
    }

    override suspend fun checkUserAuthState(params: AuthRepository.CheckAuthStateParams): AuthState =
        coroutineScope {
            // When the check fails, the stored user is left untouched and its existing state is
            // returned.
            if (!checkAuthN()) {
                return@coroutineScope authState
            }
            // Awaited immediately, so this runs sequentially after the check.
            val authNJson = async { getAuthN() }
            val authNResponse = authNJson.await()

            _currentUser.value = toStateResult(
                item = AdobeUser(authNResponse.mvpd, "", null)
            )
            authState
        }

    override suspend fun getUserMetadata(): AdobeUserMetadata {
        with(getMetadata()) {
            return AdobeUserMetadata(
                userID = data?.userId,
                isHBAUser = data?.hbaStatus.takeIf { it?.isNotEmpty() == true }?.toBoolean()
            )
        }
    }

    private suspend fun checkAuthN(): Boolean {
        val response: Response<Void> = api.checkAuthN(requestorId, deviceId, deviceType)
        // Only exactly 200 counts as authenticated; any other status, including other 2xx codes,
        // returns false.
        return response.code() == 200
    }

    private suspend fun getAuthN(): AuthNTokenResponse =
        api.getAuthN(requestorId, deviceId, deviceType)

    private suspend fun getMetadata(): UserMetaData = api.getUserMetaData(
        deviceId,
        deviceType,
        requestorId
    )

    suspend fun fetchRegisterCode(): Pair<String, Long> {
        val data = api.getRegistrationCode(
            requestorId,
            deviceId,
            deviceType,
            TIME_TO_LIVE
        )
        // Code and expiry are passed through exactly as the API returned them.
        return Pair(data.code, data.expires)
    }

    override fun observeCurrentUser(): Flow<State<AdobeUser>> {
        return _currentUser.asStateFlow()
    }

    override suspend fun getAuthenticationToken() {
    }

    override suspend fun getMediaToken(resourceId: String): String {
        try {
            // The three calls must run in this order; the results of the first two are discarded.
            api.authorize(requestorId, deviceId, resourceId, deviceType)
            api.getAuthZToken(requestorId, deviceId, resourceId, deviceType)
            val response = api.getMediaToken(deviceId, requestorId, resourceId, deviceType)
            // serializedToken arrives Base64-encoded; the bytes are turned into a String with the
            // platform default charset.
            val decodedBytes = Base64.decode(response.serializedToken, Base64.DEFAULT)
            return String(decodedBytes)
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 403) {
                // On 403 the error body is parsed as JSON and its "details" text becomes the
                // exception message; every other exception is rethrown unchanged.
                val responseString = e.response()?.errorBody()?.string() ?: ""
                val errorReason =
                    JsonParser.parseString(responseString).asJsonObject.get("details").asString
                throw AuthenticationException(errorReason)
            }
            throw e
        }
    }

    suspend fun removeCode(code: String) {
        // Deletes the given registration code for this requestor.
        api.deleteCode(requestorId, code)
    }
}
