/*
 * Looks up the video that should play after the given one, optionally within a playlist, and maps
 * it to VideoDetails.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.mapper.player.VideoDetailsDomainMapper
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetUpNextVideoUseCase(
    private val videoRepository: VideoRepository,
    private val videoMapper: VideoDetailsDomainMapper,
) : UseCase<GetUpNextVideoUseCase.Params, VideoDetails?>() {

    override suspend fun run(params: Params): VideoDetails? {
        // When the repository returns null there is nothing up next, and null is passed through
        // without calling the mapper.
        return videoRepository.getUpNextVideo(params.videoId, params.playlistSlug)?.let(videoMapper::invoke)
    }

    data class Params(val videoId: String, val playlistSlug: String = "")
}
