/*
 * Merges the SSO user with the held entitlements into one stream of user state.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.common.State
import com.prinoza.android.tveapps.core.common.getSafeData
import com.prinoza.android.tveapps.core.common.toStateResult
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.utils.packWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The profile user, whatever the build signs in with, with its subscription once the
 * entitlements are read.
 */
class ObserveCurrentProfileUserUseCase(
    private val ssoRepository: SSORepository,
    private val entitlementsStateHolder: EntitlementsStateHolder,
) {
    /**
     * combine emits only after both flows have emitted once, then again on each new value from
     * either.
     */
    operator fun invoke(params: Unit): Flow<State<User>> =
        combine(ssoRepository.observeCurrentUser(), entitlementsStateHolder.entitlementsState) { state, entitlements ->
            val user = state.getSafeData()
            // With no user or no entitlements yet, the incoming state passes through unchanged;
            // otherwise the user packed with the entitlements is wrapped as a new state.
            if (user == null || entitlements == null) state else toStateResult(user.packWith(entitlements))
        }
}
