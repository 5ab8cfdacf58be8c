/*
 * Signs the user in and requests capabilities again after a successful sign-in.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.RequestCapabilitiesUseCase

/**
 * Signs in with the build's repository; a sign-in changes what the app reports as capabilities.
 */
class LoginUseCase(
    private val authRepository: AuthRepository<User>,
    private val requestCapabilitiesUseCase: RequestCapabilitiesUseCase,
) : UseCase<AuthRepository.LoginParams, AuthState>() {
    /**
     * The login result is returned unchanged whatever it is; also only adds a side effect.
     */
    override suspend fun run(params: AuthRepository.LoginParams): AuthState =
        authRepository.login(params).also {
            // Only SignedIn triggers the capabilities request; SignedOut or Error skip it, and the
            // request's own result is ignored.
            if (it is AuthState.SignedIn) requestCapabilitiesUseCase(Unit)
        }
}
