package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.common.State
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.model.auth.User
import kotlinx.coroutines.flow.Flow

/**
 * The profile user, whatever the build signs in with.
 */
class ObserveCurrentProfileUserUseCase(
    private val ssoRepository: SSORepository
) {
    operator fun invoke(params: Unit): Flow<State<User>> = ssoRepository.observeCurrentUser()
}
