package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.common.State
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.User
import kotlinx.coroutines.flow.Flow

/**
 * The user of the build's sign-in: the TV provider user, or the profile on SVOD builds.
 */
class ObserveCurrentUserUseCase(
    private val authRepository: AuthRepository<User>
) {
    operator fun invoke(params: Unit): Flow<State<User>> = authRepository.observeCurrentUser()
}
