/*
 * Sends a video's position and duration to PulseApiService.updateProgress as the raw values inside
 * their Second wrappers.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.remote.pulse.PulseApiService
import com.prinoza.android.tveapps.utils.model.Second

/**
 * Saves the playback position with the watch progress service.
 */
class UpdateRemoteVideoProgressUseCase(
    private val pulseApiService: PulseApiService,
) : UseCase<UpdateRemoteVideoProgressUseCase.Params, Unit>() {

    /**
     * playlistSlug may be null and is passed on unchanged as the last argument.
     */
    data class Params(val videoId: String, val progress: Second, val duration: Second, val playlistSlug: String?)

    override suspend fun run(params: Params) {
        pulseApiService.updateProgress(params.videoId, params.progress.value, params.duration.value, params.playlistSlug)
    }
}
