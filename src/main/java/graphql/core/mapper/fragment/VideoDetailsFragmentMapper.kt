/*
 * Builds the full Video model from a video details fragment. Most scalar fields are copied one to
 * one, list fields drop null elements, numeric dates and times are converted with toLong, and
 * added and updated become strings. Progress goes through the injected ProgressFragmentMapper,
 * while images, chapters, series, movie, special, episode and display metadata are built inline.
 * The result is always tagged as VOD content.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.VideoDetails
import graphql.core.mapper.Mapper
import graphql.core.model.Chapter
import graphql.core.model.ContentType
import graphql.core.model.Episode
import graphql.core.model.EpisodeDisplayMetadata
import graphql.core.model.ImageSizes
import graphql.core.model.Images
import graphql.core.model.Movie
import graphql.core.model.Series
import graphql.core.model.Special
import graphql.core.model.Video
import graphql.core.model.VideoDisplayMetadata

class VideoDetailsFragmentMapper internal constructor(
    private val progressFragmentMapper: ProgressFragmentMapper,
    ) : Mapper<VideoDetails, Video> {

    override operator fun invoke(model: VideoDetails) = Video(
        id = model.id,
        videoType = model.videoType,
        title = model.title,
        description = model.description,
        added = model.added?.toString(),
        updated = model.updated?.toString(),
        availableDate = model.availableDate?.toLong(),
        expirationDate = model.expirationDate?.toLong(),
        rating = model.rating,
        pplId = model.ppl_id?.filterNotNull(),
        analyticsMediaTitle = model.analyticsMediaTitle,
        analyticsVideoCategory = model.analyticsVideoCategory,
        seriesId = model.seriesId,
        programId = model.programId,
        isAudioOnly = model.isAudioOnly,
        isBehindWall = model.isBehindWall,
        isEmbeddable = model.isEmbeddable,
        isFastFollow = model.isFastFollow,
        isHD = model.isHD,
        isLongForm = model.isLongForm,
        mrssLengthType = model.mrssLengthType,
        network = model.network,
        originalAirDate = model.originalAirDate?.toLong(),
        tvNtvMix = model.tvNtvMix,
        clipType = model.clipType,
        omnitureTag = model.omnitureTag,
        publicUrl = model.publicUrl,
        duration = model.duration?.toLong(),
        endCreditsStartTime = model.endCreditsStartTime?.toLong(),
        subRatings = model.subRatings?.filterNotNull(),
        authenticationStartDate = model.authenticationStartDate?.toLong(),
        authenticationEndDate = model.authenticationEndDate?.toLong(),
        canonical = model.canonical,
        tvSeasonNumber = model.tvSeasonNumber,
        tvSeasonEpisodeNumber = model.tvSeasonEpisodeNumber,
        supplierName = model.supplierName,
        categories = model.categories?.filterNotNull(),
        genres = model.genres?.filterNotNull(),
        images = model.images?.sizes?.let {
            // Only the two image sizes are read from the sizes block, renamed from snake_case. A
            // null images or sizes block yields null images.
            Images(
                sizes = ImageSizes(
                    noTitle16x9 = it.no_title_16x9,
                    video16x9 = it.video_16x9,
                ),
            )
        },
        chapters = model.chapters?.map {
            // Unlike the filterNotNull lists, chapters keeps null entries: each null element
            // becomes a Chapter with null startTime, so the list length matches the fragment's.
            Chapter(
                startTime = it?.startTime?.toLong(),
            )
        },
        series = model.series?.let {
            // Series, movie and special keep only identifying fields. Unlike the preview mapper, a
            // present block with a null id still produces an object.
            Series(
                id = it.id,
                title = it.title,
            )
        },
        movie = model.movie?.let {
            Movie(
                id = it.id,
            )
        },
        special = model.special?.let {
            Special(
                id = it.id,
            )
        },
        progress = model.progress?.fragments?.progress?.let {
            // Progress is reached through the fragment's nested progress fragment; if any link in
            // that chain is null, no Progress is built.
            progressFragmentMapper(model = it)
        },
        episode = model.episode?.let {
            // The episode keeps its id, its title and a display metadata holding the publication
            // date message and the season-episode text.
            Episode(
                id = it.id,
                title = it.title,
                displayMetadata = it.displayMetadata?.let {
                    EpisodeDisplayMetadata(
                        pubDateMsg = it.pubDateMsg,
                        seasonEpisode = it.seasonEpisode,
                    )
                },
            )
        },
        restrictionId = model.restrictionId,
        displayMetadata = model.displayMetadata?.let {
            // Season-episode and skip-region values are explicitly set to null; only the original
            // air date message is carried over from the fragment.
            VideoDisplayMetadata(
                seasonEpisode = null,
                skipRegionSeconds = null,
                originalAirDateMsg = it.originalAirDateMsg,
            )
        },
        contentType = ContentType.VOD,
        isClosedCaption = model.isClosedCaption ?: false,
        amazonA9Genres = model.amazonA9Genres?.filterNotNull(),
    )
}
