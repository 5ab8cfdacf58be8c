package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/**
 * Checks the sign-in of the build's repository: the profile on SVOD builds, the TV provider
 * otherwise.
 */
class CheckUserAuthStateUseCase(
    private val authRepository: AuthRepository<User>
) : UseCase<CheckUserAuthStateUseCase.Params, AuthState>() {
    class Params

    override suspend fun run(params: Params): AuthState = authRepository.checkUserAuthState()
}
