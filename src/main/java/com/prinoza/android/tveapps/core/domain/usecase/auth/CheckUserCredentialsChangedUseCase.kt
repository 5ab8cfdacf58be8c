package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.provider.BuildProvider

/**
 * True when the profile signed in on SVOD builds is no longer the one the device held, for
 * example after a sign-out on another device.
 */
class CheckUserCredentialsChangedUseCase(
    private val ssoRepository: SSORepository,
    private val buildProvider: BuildProvider,
) : UseCase<Unit, Boolean>() {
    override suspend fun run(params: Unit): Boolean {
        if (!buildProvider.isSVODBuild()) return false
        val before = ssoRepository.currentUser()?.uid
        ssoRepository.checkUserAuthState()
        return before != ssoRepository.currentUser()?.uid
    }
}
