package com.prinoza.android.tveapps.core.data.repository.auth.sso

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser

/**
 * Profile sign-in by registration code on a second screen.
 */
interface SSORepository : AuthRepository<ProfileUser> {
    suspend fun fetchSsaRegCode(): String

    fun currentUser(): ProfileUser?
}
