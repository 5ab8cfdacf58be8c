package com.prinoza.android.tveapps.core.data.repository.auth

import com.prinoza.android.tveapps.core.common.State
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUserMetadata
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.User
import kotlinx.coroutines.flow.Flow

/**
 * Sign-in with a TV provider (Adobe) or with a profile (SSO), as the build and platform choose.
 */
interface AuthRepository<T : User> {

    /** Marker for the login input of each implementation. */
    interface LoginParams

    class CheckAuthStateParams

    suspend fun login(params: LoginParams): AuthState

    suspend fun logout(): AuthState

    suspend fun checkUserAuthState(params: CheckAuthStateParams = CheckAuthStateParams()): AuthState

    suspend fun getUserMetadata(): AdobeUserMetadata

    fun observeCurrentUser(): Flow<State<T>>

    suspend fun getAuthenticationToken()

    suspend fun getMediaToken(resourceId: String): String
}
