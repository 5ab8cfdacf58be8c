/*
 * Stores whether the profile sign-in prompt was shown.
 */
package com.prinoza.android.tveapps.core.domain.usecase.appstate

import com.prinoza.android.tveapps.core.data.repository.appstate.AppStateRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class SetIsProfileSignInPromptDisplayedUseCase(
    private val setSignInPromptDisplayed: AppStateRepository
) : UseCase<Boolean, Unit>() {
    /**
     * Writing false makes ShouldShowProfileSignInPromptUseCase emit true; writing true stops it.
     */
    override suspend fun run(params: Boolean) {
        setSignInPromptDisplayed.setIsProfileSignInPromptDisplayed(params)
    }
}
