/*
 * Checks the profile sign-in through the SSO repository with caller-chosen parameters.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class CheckProfileAuthStateUseCase(
    private val ssoRepository: SSORepository
) : UseCase<AuthRepository.CheckAuthStateParams, AuthState>() {
    /**
     * The params type belongs to AuthRepository, but the call goes to the SSO repository.
     */
    override suspend fun run(params: AuthRepository.CheckAuthStateParams): AuthState =
        ssoRepository.checkUserAuthState(params)

    companion object {
        // One default-constructed params instance, shared by every caller that needs no options.
        val defaultParam = AuthRepository.CheckAuthStateParams()
    }
}
