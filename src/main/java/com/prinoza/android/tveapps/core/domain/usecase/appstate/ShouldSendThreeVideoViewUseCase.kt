/*
 * Decides whether the three-video-views event is due, from the stored video session count.
 */
package com.prinoza.android.tveapps.core.domain.usecase.appstate

import com.prinoza.android.tveapps.core.data.repository.appstate.AppStateRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/**
 * True exactly when the third video session has started.
 */
class ShouldSendThreeVideoViewUseCase(
    private val appStateRepository: AppStateRepository
) : UseCase<Unit, Boolean>() {
    /**
     * Uses equality, not at least, so a count of 2 or 4 gives false and only 3 gives true.
     */
    override suspend fun run(params: Unit): Boolean = appStateRepository.getVideoSessionCount() == THREE_VIDEO_VIEWS

    companion object {
        private const val THREE_VIDEO_VIEWS = 3
    }
}
