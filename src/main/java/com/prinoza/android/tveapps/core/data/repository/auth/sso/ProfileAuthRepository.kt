/*
 * Signs a profile in by activating a registration code and then calling the sign-in endpoint with
 * it. The result is kept in two places: the DataStore keys, for restarts, and _currentUser, for
 * observers and for authState. Every endpoint URL is read from the config's ssa block on each
 * call. save and clear update both places, and each public auth call returns the authState derived
 * afterwards. Until a check or a login runs, the flow holds Unknown.
 */
package com.prinoza.android.tveapps.core.data.repository.auth.sso

import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.prinoza.android.tveapps.core.common.State
import com.prinoza.android.tveapps.core.common.toStateResult
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.exception.AuthenticationException
import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUserMetadata
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.core.remote.sso.SSAApi
import com.prinoza.android.tveapps.core.utils.DeviceInfoProvider
import graphql.core.model.SSA
import graphql.core.model.SSAMetadata
import graphql.core.model.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Profile sign-in through the SSA endpoints named in the config: a registration code is activated
 * on a second screen, then polled with [login]. The signed-in user is kept in the preferences
 * DataStore so it survives a restart.
 */
class ProfileAuthRepository(
    private val api: SSAApi,
    private val configRepository: ConfigRepository,
    private val deviceInfoProvider: DeviceInfoProvider,
) : SSORepository, KoinComponent {

    data class ProfileLoginParams(val regCode: String) : AuthRepository.LoginParams

    private val dataStore: DataStore<Preferences> by inject()

    /**
     * Unknown until the first check; Result(null) means checked and signed out.
     */
    private val _currentUser = MutableStateFlow<State<ProfileUser>>(State.Unknown)

    /**
     * Derived on each read, so a returned state reflects whatever save or clear last set.
     */
    private val authState: AuthState
        get() = currentUser()?.let { AuthState.SignedIn(it) } ?: AuthState.SignedOut

    /**
     * Throws when the config has no ssa block; every endpoint call goes through here.
     */
    private suspend fun ssa(): SSA =
        configRepository.getConfig().vendor?.ssa ?: throw IllegalStateException("missing ssa in config")

    /**
     * Device description sent to the endpoints; without a user it is unauthorized and carries no
     * signature or uid.
     */
    private fun metadata(user: ProfileUser? = null) = SSAMetadata(
        authorized = user != null,
        client = null,
        deviceType = DEVICE_TYPE,
        firmware = Build.VERSION.RELEASE,
        mcmid = null,
        model = Build.MODEL,
        rdid = deviceInfoProvider.id,
        signature = user?.signature,
        signatureTimestamp = user?.signatureTimestamp,
        uuid = user?.uid,
    )

    /**
     * Activation needs no user, so the metadata is unauthorized; a response without regcode throws
     * EmptyResponseException.
     */
    override suspend fun fetchSsaRegCode(): String =
        api.activate(ssa().activateURL.orEmpty(), metadata()).regcode ?: throw EmptyResponseException()

    /**
     * Signed in only once the code has been activated and the answer carries uid and signature.
     */
    override suspend fun login(params: AuthRepository.LoginParams): AuthState {
        // Params of any other LoginParams type throw ClassCastException here.
        val regCode = (params as ProfileLoginParams).regCode
        val info = api.signIn(ssa().signInURL.orEmpty(), regCode, deviceInfoProvider.id)
        // A response without uid or signature saves nothing, and authState keeps the user that was
        // current before, which may still be signed in.
        info.toUser()?.let { save(it) }
        return authState
    }

    /**
     * Restores the stored user and confirms it with the silent status endpoint; a user the
     * endpoint no longer knows is signed out.
     */
    override suspend fun checkUserAuthState(params: AuthRepository.CheckAuthStateParams): AuthState {
        val stored = load()
        // With nothing stored the endpoint is skipped, and setting Result(null) moves the flow off
        // Unknown.
        if (stored == null) {
            _currentUser.value = State.Result(null)
            return authState
        }
        val info = api.silentStatus(ssa().silentStatusURL.orEmpty(), metadata(stored))
        val user = info.toUser()
        // An answer without uid or signature clears storage; otherwise the refreshed signature
        // replaces the stored one.
        if (user == null) clear() else save(user)
        return authState
    }

    override suspend fun logout(): AuthState {
        // runCatching swallows errors from the server logout and from the config lookup, so the
        // local sign-out still runs.
        currentUser()?.let { user -> runCatching { api.logout(ssa().logOutURL.orEmpty(), metadata(user)) } }
        clear()
        return authState
    }

    override suspend fun getUserMetadata(): AdobeUserMetadata =
        AdobeUserMetadata(userID = currentUser()?.uid, isHBAUser = null)

    override fun observeCurrentUser(): Flow<State<ProfileUser>> = _currentUser.asStateFlow()

    /**
     * Null both for Unknown and for a checked, signed-out state.
     */
    override fun currentUser(): ProfileUser? = (_currentUser.value as? State.Result)?.data

    /**
     * Refreshes by rerunning the status check; nothing is returned.
     */
    override suspend fun getAuthenticationToken() {
        checkUserAuthState()
    }

    /**
     * Profile playback is signed with the user's SSA signature; there is none when signed out.
     */
    override suspend fun getMediaToken(resourceId: String): String =
        currentUser()?.signature ?: throw AuthenticationException("profile user is not signed in")

    /**
     * An empty or missing uid or signature gives null; this one rule decides sign-in for login,
     * load and the status check.
     */
    private fun UserInfo.toUser(): ProfileUser? =
        if (uid.isNullOrEmpty() || signature.isNullOrEmpty()) null
        else ProfileUser(
            uid = uid,
            email = email,
            firstName = firstName,
            signature = signature,
            signatureTimestamp = signatureTimestamp,
        )

    private suspend fun save(user: ProfileUser) {
        dataStore.edit {
            // DataStore string values cannot be null, so absent fields are stored as empty strings
            // and read back as empty.
            it[KEY_UID] = user.uid.orEmpty()
            it[KEY_EMAIL] = user.email.orEmpty()
            it[KEY_FIRST_NAME] = user.firstName.orEmpty()
            it[KEY_SIGNATURE] = user.signature.orEmpty()
            it[KEY_SIGNATURE_TIMESTAMP] = user.signatureTimestamp.orEmpty()
        }
        // Set only after the write completes, so observers see a user only once it is stored.
        _currentUser.value = toStateResult(item = user)
    }

    private suspend fun load(): ProfileUser? {
        // Reads one snapshot; UserInfo is built only to reuse toUser's uid and signature rule.
        val prefs = dataStore.data.first()
        return UserInfo(
            aetn = null, code = null, deviceId = null, deviceType = null,
            email = prefs[KEY_EMAIL], firstName = prefs[KEY_FIRST_NAME], regcode = null,
            signature = prefs[KEY_SIGNATURE], signatureTimestamp = prefs[KEY_SIGNATURE_TIMESTAMP],
            uid = prefs[KEY_UID],
        ).toUser()
    }

    private suspend fun clear() {
        // Removes exactly the five keys that save writes, so other preferences in the shared store
        // stay.
        dataStore.edit { prefs ->
            listOf(KEY_UID, KEY_EMAIL, KEY_FIRST_NAME, KEY_SIGNATURE, KEY_SIGNATURE_TIMESTAMP).forEach { prefs.remove(it) }
        }
        _currentUser.value = State.Result(null)
    }

    companion object {
        private const val DEVICE_TYPE = "settopbox"
        private val KEY_UID = stringPreferencesKey("sso_uid")
        private val KEY_EMAIL = stringPreferencesKey("sso_email")
        private val KEY_FIRST_NAME = stringPreferencesKey("sso_first_name")
        private val KEY_SIGNATURE = stringPreferencesKey("sso_signature")
        private val KEY_SIGNATURE_TIMESTAMP = stringPreferencesKey("sso_signature_timestamp")
    }
}
