/*
 * Copies a FeaturePriority fragment field by field into the model of the same name and builds its
 * optional call-to-action video, along with that video's progress and series. Nothing is looked up
 * elsewhere, and a null video, progress or series stays null.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.FeaturePriority
import graphql.core.mapper.Mapper
import graphql.core.model.Progress
import graphql.core.model.Series
import graphql.core.model.Video

/**
 * The model type is written in full because the imported fragment type shares its simple name.
 */
class FeaturePriorityFragmentMapper : Mapper<FeaturePriority, graphql.core.model.FeaturePriority> {

    /**
     * The video behind the feature's button is built inline, with the fields the feature tile shows.
     */
    override fun invoke(model: FeaturePriority) = graphql.core.model.FeaturePriority(
        id = model.id,
        title = model.title,
        description = model.description,
        callToActionText = model.callToActionText,
        logoUrl = model.logoUrl,
        mainImageUrl = model.mainImageUrl,
        callToActionVideo = model.callToActionVideo?.let { video ->
            Video(
                id = video.id,
                videoType = video.videoType,
                title = video.title,
                isBehindWall = video.isBehindWall,
                isLongForm = video.isLongForm,
                duration = video.duration?.toLong(),
                endCreditsStartTime = video.endCreditsStartTime?.toLong(),
                tvSeasonNumber = video.tvSeasonNumber,
                tvSeasonEpisodeNumber = video.tvSeasonEpisodeNumber,
                rating = video.rating,
                originalAirDate = video.originalAirDate?.toLong(),
                genres = video.genres,
                isClosedCaption = video.isClosedCaption ?: false,
                progress = video.progress?.let {
                    // Position and runtime become floats, while the video's duration and times
                    // become longs; a null number stays null in either case.
                    Progress(id = it.id, position = it.position?.toFloat(), runtime = it.runtime?.toFloat())
                },
                series = video.series?.let { Series(id = it.id, title = it.title) },
            )
        },
    )
}
