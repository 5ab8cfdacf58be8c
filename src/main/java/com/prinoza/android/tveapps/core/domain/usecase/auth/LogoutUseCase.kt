/*
 * Signs the user out by clearing the index cache and the held entitlements state, then asking the
 * auth repository to log out, and finally re-requesting capabilities. It returns the auth state
 * produced by the logout call.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.RequestCapabilitiesUseCase
import org.koin.core.component.KoinComponent

class LogoutUseCase(
    private val authRepository: AuthRepository<User>,
    private val entitlementsStateHolder: EntitlementsStateHolder,
    private val requestCapabilitiesUseCase: RequestCapabilitiesUseCase,
    private val indexCache: IndexCache,
) : UseCase<Unit, AuthState>(), KoinComponent {
    override suspend fun run(params: Unit): AuthState {
        // Local state is cleared before the repository call, so if logout throws, the cache and
        // entitlements are already cleared.
        indexCache.clearAll()
        entitlementsStateHolder.setEntitlementsState(null)
        val authState = authRepository.logout()
        // The capabilities request runs only after logout returns, and its result is not part of
        // the returned state.
        requestCapabilitiesUseCase(Unit)
        return authState
    }
}
