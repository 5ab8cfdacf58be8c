/*
 * Loads the live TV programme now playing and maps it into VideoDetails, ignoring the video id and
 * progress in Params.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.mapper.player.LiveTvDomainMapper
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails

class GetLiveTvDetailsUseCase(
    private val videoRepository: VideoRepository,
    private val liveTvDomainMapper: LiveTvDomainMapper
) : GetVideoDetailsUseCase() {

    override suspend fun run(params: Params): VideoDetails {
        return liveTvDomainMapper.invoke(
            videoRepository.getNowPlayingLiveTv()
        )
    }
}
