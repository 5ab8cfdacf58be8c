/*
 * Maps a series preview fragment into a Series, handing images to the injected
 * ImagesPreviewFragmentMapper and building the smaller nested objects inline. Every nested block
 * is optional: when the fragment lacks it, the matching Series property is null rather than an
 * empty object. The latest episode is cut down to its id and a primary video that carries only id,
 * end-credits start and progress.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.SeriesPreview
import graphql.core.mapper.Mapper
import graphql.core.model.Episode
import graphql.core.model.Progress
import graphql.core.model.Series
import graphql.core.model.SeriesDisplayMetadata
import graphql.core.model.SeriesExtras
import graphql.core.model.Video
import graphql.core.model.VideoCountSummary

class SeriesPreviewFragmentMapper internal constructor(
    private val imagesPreviewFragmentMapper: ImagesPreviewFragmentMapper,
    ) : Mapper<SeriesPreview, Series> {

    override operator fun invoke(model: SeriesPreview) = Series(
        id = model.id,
        title = model.title,
        description = model.description,
        shortDescription = model.shortDescription,
        longDescription = model.longDescription,
        images = model.images?.fragments?.imagesPreview?.let { fragment ->
            imagesPreviewFragmentMapper(model = fragment)
        },
        seriesExtras = model.seriesExtras?.let {
            SeriesExtras(
                tuneInInfo = it.tuneInInfo,
            )
        },
        summary = model.summary?.let {
            VideoCountSummary(
                episodesFrontWall = it.episodesFrontWall,
            )
        },
        displayMetadata = model.displayMetadata?.let {
            SeriesDisplayMetadata(
                episodeCount = it.episodeCount,
                callToAction = it.callToAction,
            )
        },
        latestEpisode = model.latestEpisode?.let {
            // Inside these nested lets, each it shadows the outer one: here it is the latest
            // episode, below it is the primary video, and then its progress.
            Episode(
                id = it.id,
                primaryVideo = it.primaryVideo?.let {
                    // Only three Video fields are set here; the rest fall back to the Video
                    // constructor's defaults.
                    Video(
                        id = it.id,
                        endCreditsStartTime = it.endCreditsStartTime?.toLong(),
                        progress = it.progress?.let {
                            Progress(
                                id = it.id,
                                position = it.position?.toFloat(),
                                runtime = it.runtime?.toFloat(),
                            )
                        },
                    )
                },
            )
        },
        isBehindWall = model.isBehindWall,
    )
}
