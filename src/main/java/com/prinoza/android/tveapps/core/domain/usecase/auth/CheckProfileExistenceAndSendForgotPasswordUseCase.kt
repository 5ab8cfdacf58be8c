/*
 * Sends a password reset for an existing account. It checks the email first, calls
 * queryResetPassword only when the account is registered, then maps the response code to a Profile
 * or an exception. Each thrown exception reaches callers as a failed DataResult through
 * UseCase.invoke.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.domain.model.entitlements.Profile
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class CheckProfileExistenceAndSendForgotPasswordUseCase(
    private val entitlementsRepository: EntitlementsRepository
) : UseCase<CheckProfileExistenceAndSendForgotPasswordUseCase.Params, Profile>() {

    /**
     * These codes are compared against the code field of the reset response.
     */
    companion object {
        const val SUCCESS_CODE = 200
        const val ACCOUNT_TEMPORARILY_BLOCKED_CODE = 1122
    }

    data class Params(val email: String, val productId: String)

    class UserNotExistsException() : RuntimeException()
    class AccountTemporarilyBlockedException() : RuntimeException()

    override suspend fun run(params: Params): Profile {
        val userExist = entitlementsRepository.querryCheckExistingUser(params.email)
        /**
         * An availableForRegister of false means the email is taken, so an account exists; true or
         * null both end in UserNotExistsException.
         */
        return if (userExist.results.availableForRegister == false) {
            val response = entitlementsRepository.queryResetPassword(
                params.email,
                params.productId
            )
            // On 200 the reset response itself is returned as the Profile; any code other than 200
            // or 1122 throws a plain RuntimeException.
            when (response.code) {
                SUCCESS_CODE -> {
                    response
                }
                ACCOUNT_TEMPORARILY_BLOCKED_CODE -> {
                    throw AccountTemporarilyBlockedException()
                }
                else -> {
                    throw RuntimeException()
                }
            }
        } else {
            throw UserNotExistsException()
        }
    }
}
