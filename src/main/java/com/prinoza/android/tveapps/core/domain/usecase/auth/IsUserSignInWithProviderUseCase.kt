package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.common.safeData
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.utils.hasSubscription
import com.prinoza.android.tveapps.core.utils.packWith
import kotlinx.coroutines.flow.first

/**
 * Whether the viewer may watch content behind the wall: signed in with a TV provider, or on SVOD
 * builds signed in to a profile with an active subscription.
 */
class IsUserSignInWithProviderUseCase(
    private val repository: AuthRepository<User>,
    private val entitlementsStateHolder: EntitlementsStateHolder,
) : UseCase<Unit, Boolean>() {
    override suspend fun run(params: Unit): Boolean =
        when (val user = repository.observeCurrentUser().first().safeData) {
            is ProfileUser -> entitlementsStateHolder.getCachedEntitlements()?.let { user.packWith(it).hasSubscription() } == true
            else -> user != null
        }
}
