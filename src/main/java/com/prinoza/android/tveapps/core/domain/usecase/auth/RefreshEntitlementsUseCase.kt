/*
 * Runs two checks in order, the build type and then the current user, and calls the entitlements
 * updater only when both pass; any failed check returns silently.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.common.safeData
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.entitlements.EntitlementsUpdater
import com.prinoza.android.tveapps.provider.BuildProvider
import kotlinx.coroutines.flow.firstOrNull

/**
 * Refreshes the entitlements through [EntitlementsUpdater] when the current user
 * is a [ProfileUser] on an SVOD build.
 */
class RefreshEntitlementsUseCase(
    private val authRepository: AuthRepository<User>,
    private val entitlementsUpdater: EntitlementsUpdater,
    private val buildProvider: BuildProvider,
    ) : UseCase<Unit, Unit>() {
    override suspend fun run(params: Unit) {

        // The build check comes first, so non-SVOD builds never read from the auth repository.
        if(!buildProvider.isSVODBuild()) return

        // Only the first emission of the current-user flow is read; an empty flow yields null
        // here, which fails the ProfileUser check below.
        val user = authRepository.observeCurrentUser().firstOrNull()?.safeData

        if (user !is ProfileUser) {
            return
        }
        entitlementsUpdater.update()
    }
}
