/*
 * Fetches a video by id, maps it to VideoDetails and, when a playback position is given, stamps
 * that position and a percentage watched onto a copy.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.mapper.player.VideoDetailsDomainMapper
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.utils.extentions.percentOf

class GetVodVideoDetailsUseCase(
    private val videoRepository: VideoRepository,
    private val videoMapper: VideoDetailsDomainMapper
) : GetVideoDetailsUseCase() {

    override suspend fun run(params: GetVideoDetailsUseCase.Params): VideoDetails? {
        // A missing video gives null, which skips both the mapping and the progress step below.
        val video = videoRepository.getVideoById(params.videoId)
        val videoDetails = video?.let(videoMapper::invoke)

        // Without progress, the mapped details are returned as they are, or null for an unknown
        // video.
        return params.progress?.let { progress ->
            videoDetails?.let { details ->
                //end credits has started, mark it as 100%
                if (progress >= details.endCreditsStartTime) {
                    details.copy(
                        progressPosition = progress,
                        percentageProgress = PercentProgress(100)
                    )
                } else {
                    // Before the end credits, the percentage is computed by percentOf from the
                    // position and the video's duration, and every other field of the mapped
                    // details is kept.
                    details.copy(
                        progressPosition = progress,
                        percentageProgress = PercentProgress(percentOf(progress, details.duration))
                    )
                }
            }
        } ?: videoDetails
    }
}
