package com.prinoza.android.tveapps.core.domain.usecase.appstate

import com.prinoza.android.tveapps.core.data.repository.appstate.AppStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The prompt is due once a video was played (the player sets the flag to false) and until it has
 * been shown.
 */
class ShouldShowProfileSignInPromptUseCase(
    private val isSignInPromptDisplayed: AppStateRepository
) {
    operator fun invoke(params: Unit): Flow<Boolean> =
        isSignInPromptDisplayed.isProfileSignInPromptDisplayed().map { it == false }
}
