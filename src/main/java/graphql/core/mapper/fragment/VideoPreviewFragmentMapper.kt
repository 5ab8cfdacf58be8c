/*
 * Maps a video preview fragment into a lighter Video than the details mapper, using two injected
 * mappers. ImagesPreviewFragmentMapper handles every image block at the video, movie, special and
 * episode level, and ProgressFragmentMapper handles progress. Series, movie and special are kept
 * only when their id is non-null, so a block without an id disappears instead of producing an
 * empty object.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.VideoPreview
import graphql.core.mapper.Mapper
import graphql.core.model.Episode
import graphql.core.model.EpisodeDisplayMetadata
import graphql.core.model.Movie
import graphql.core.model.Series
import graphql.core.model.Special
import graphql.core.model.Video
import graphql.core.model.VideoDisplayMetadata

class VideoPreviewFragmentMapper internal constructor(
    private val imagesPreviewFragmentMapper: ImagesPreviewFragmentMapper,
    private val progressFragmentMapper: ProgressFragmentMapper,
) : Mapper<VideoPreview, Video> {

    /**
     * Null list elements in ppl_id and genres are dropped, and a null closed-caption flag maps to
     * false.
     */
    override operator fun invoke(model: VideoPreview) =
        Video(
            id = model.id,
            videoType = model.videoType,
            title = model.title,
            description = model.description,
            pplId = model.ppl_id?.filterNotNull(),
            isBehindWall = model.isBehindWall,
            duration = model.duration?.toLong(),
            endCreditsStartTime = model.endCreditsStartTime?.toLong(),
            tvSeasonNumber = model.tvSeasonNumber,
            tvSeasonEpisodeNumber = model.tvSeasonEpisodeNumber,
            genres = model.genres?.filterNotNull(),
            images = model.images?.fragments?.imagesPreview?.let { fragment ->
                imagesPreviewFragmentMapper(model = fragment)
            },
            series = model.series?.takeIf { it.id != null }?.let {
                // takeIf returns null when the id is missing, which short-circuits the let and
                // leaves series null.
                Series(
                    id = it.id,
                    title = it.title,
                )
            },
            movie = model.movie?.takeIf { it.id != null }?.let {
                Movie(
                    id = it.id,
                    images =  it.images?.fragments?.imagesPreview?.let { fragment ->
                        imagesPreviewFragmentMapper(model = fragment)
                    },
                )
            },
            special = model.special?.takeIf { it.id != null }?.let {
                Special(
                    id = it.id,
                    images =  it.images?.fragments?.imagesPreview?.let { fragment ->
                        imagesPreviewFragmentMapper(model = fragment)
                    },
                )
            },
            progress = model.progress?.fragments?.progress?.let {
                // As in the details mapper, progress is delegated only when the nested progress
                // fragment exists.
                progressFragmentMapper(model = it)
            },
            episode = model.episode?.let {
                // showDescription reads model, the outer video, not it, so the episode's show
                // description is the video's own description.
                Episode(
                    id = it.id,
                    title = it.title,
                    displayMetadata = it.displayMetadata?.let {
                        EpisodeDisplayMetadata(
                            seasonEpisode = it.seasonEpisode,
                        )
                    },
                    images =  it.images?.fragments?.imagesPreview?.let { fragment ->
                        imagesPreviewFragmentMapper(model = fragment)
                    },
                    showDescription = model.description
                )
            },
            displayMetadata = model.displayMetadata?.let {
                // The fragment's durationSkipSecs becomes skipRegionSeconds. Unlike the details
                // mapper, season-episode and call-to-action are taken from the fragment.
                VideoDisplayMetadata(
                    skipRegionSeconds = it.durationSkipSecs,
                    callToAction = it.callToAction,
                    seasonEpisode = it.seasonEpisode,
                )
            },
            isClosedCaption = model.isClosedCaption ?: false,
        )
}
