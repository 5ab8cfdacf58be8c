package com.prinoza.android.tveapps.core.data.repository.auth.adobe

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.regcode.RegCodeAuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

/**
 * Provider sign-in with a provider picked on the device (Fire TV). A registration code is taken,
 * the provider's page is opened for it, and the code is polled until it is authenticated. All
 * other calls are the registration code repository's.
 */
class AdobeAuthRepository(
    private val regCodeAuthRepository: RegCodeAuthRepository = KoinJavaComponent.get(RegCodeAuthRepository::class.java),
) : AuthRepository<AdobeUser> by regCodeAuthRepository, KoinComponent {

    data class AdobeLoginParams(val mvpdId: String) : AuthRepository.LoginParams

    private val adobeManager: AdobeManager by inject()

    override suspend fun login(params: AuthRepository.LoginParams): AuthState {
        val (code, _) = regCodeAuthRepository.fetchRegisterCode()
        adobeManager.openProviderLogin((params as AdobeLoginParams).mvpdId, code)
        repeat(POLL_ATTEMPTS) {
            delay(POLL_DELAY)
            val state = regCodeAuthRepository.checkUserAuthState()
            if (state is AuthState.SignedIn) return state
        }
        regCodeAuthRepository.removeCode(code)
        return AuthState.SignedOut
    }

    companion object {
        private const val POLL_ATTEMPTS = 60
        private const val POLL_DELAY = 5_000L
    }
}
