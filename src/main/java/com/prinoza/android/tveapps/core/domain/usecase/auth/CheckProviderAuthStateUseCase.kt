/*
 * Checks the TV provider sign-in state.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class CheckProviderAuthStateUseCase(
    private val authRepository: AuthRepository<*>
) : UseCase<Unit, AuthState>() {
    /**
     * AuthRepository<*> accepts a repository of any user type; the Unit params are ignored.
     */
    override suspend fun run(params: Unit): AuthState = authRepository.checkUserAuthState()
}
