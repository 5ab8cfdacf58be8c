/*
 * Tells whether a profile is signed in.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class IsUserSignInIntoProfileUseCase(
    private val repository: SSORepository
) : UseCase<Unit, Boolean>() {
    /**
     * Reads the current user as held, without refreshing the sign-in first.
     */
    override suspend fun run(params: Unit): Boolean = repository.currentUser() != null
}
