/*
 * Reads the sign-in prompt flag once from the repository's flow.
 */
package com.prinoza.android.tveapps.core.domain.usecase.appstate

import com.prinoza.android.tveapps.core.data.repository.appstate.AppStateRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import kotlinx.coroutines.flow.first

/**
 * Null while the prompt flag was never set.
 */
class IsSignInPromptDisplayedUseCase(
    private val appRepository: AppStateRepository
) : UseCase<Unit, Boolean?>() {
    /**
     * first() suspends until the flow emits, takes that value and stops collecting, so later
     * changes are not seen.
     */
    override suspend fun run(params: Unit): Boolean? = appRepository.isProfileSignInPromptDisplayed().first()
}
