/*
 * Wraps a single SSO repository logout as a use case that takes and returns Unit; unlike
 * LogoutUseCase, it clears no cache or entitlements.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

internal class ProfileLogoutUseCase(
    private val ssoRepository: SSORepository,
) : UseCase<Unit, Unit>() {
    override suspend fun run(params: Unit) {
        ssoRepository.logout()
    }
}
