/*
 * Finds the video to resume for a series. The repository picks it from the series ID in Params,
 * and the mapper turns that result into VideoDetails.
 */
package com.prinoza.android.tveapps.core.domain.usecase.show

import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.mapper.player.VideoDetailsDomainMapper
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetSeriesContinueWatchVideoUseCase(
    private val showRepository: ShowRepository,
    private val videoDetailsDomainMapper: VideoDetailsDomainMapper,
) : UseCase<GetSeriesContinueWatchVideoUseCase.Params, VideoDetails>() {

    override suspend fun run(params: Params): VideoDetails =
        videoDetailsDomainMapper(showRepository.getSeriesContinueWatchVideo(params.seriesId))

    /**
     * This is a plain class rather than a data class, so two Params instances compare by identity,
     * not by seriesId.
     */
    class Params(
        val seriesId: String
    )
}
