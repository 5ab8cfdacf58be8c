/*
 * Builds the final playback URL for a video through the view model's use case, then logs
 * player-init details for troubleshooting, passing the use case result on unchanged.
 */
package com.prinoza.android.tveapps.app.feature.player

import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.player.BuildFinalPlayerUrlUseCase
import com.prinoza.android.tveapps.core.remote.player.cdn.CdnResponse

private suspend fun PlayerViewModel.fetchFinalUrl(
    requestUrl: String,
    videoDetails: VideoDetails,
    requestWithAds: Boolean,
    cdnResponse: CdnResponse,
): DataResult<String> = buildFinalUrlUseCase(
    BuildFinalPlayerUrlUseCase.Params(
        requestUrl,
        videoDetails,
        requestWithAds,
        cdnResponse
    )
).also {
    // Runs for every result, success or failure, since it sits in also.
    troubleshootInitPlayer(videoDetails, requestUrl)
}
