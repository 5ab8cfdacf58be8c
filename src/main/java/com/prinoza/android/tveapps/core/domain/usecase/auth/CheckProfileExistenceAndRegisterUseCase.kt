/*
 * Registers a new account only after the repository reports the email as free. It checks
 * availability first, then calls querryRegister with the params and returns the resulting Profile.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.domain.model.entitlements.Profile
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class CheckProfileExistenceAndRegisterUseCase(
    private val entitlementsRepository: EntitlementsRepository
) : UseCase<CheckProfileExistenceAndRegisterUseCase.Params, Profile>() {

    data class Params(val email: String, val password: String, val firstName: String)

    class UserExistsException() : RuntimeException()

    override suspend fun run(params: Params): Profile {
        val userExist = entitlementsRepository.querryCheckExistingUser(params.email)
        /**
         * A null availableForRegister counts as unavailable, so it also ends in
         * UserExistsException.
         */
        return if (userExist.results.availableForRegister == true) {
            entitlementsRepository.querryRegister(
                email = params.email,
                firstName = params.firstName,
                password = params.password
            )
        } else {
            // invoke turns this into a failed DataResult, so callers match on the exception type.
            throw UserExistsException()
        }
    }
}
