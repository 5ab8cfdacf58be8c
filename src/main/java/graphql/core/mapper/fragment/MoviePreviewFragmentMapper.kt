/*
 * Turns a MoviePreview GraphQL fragment into the core Movie model. Images and the preview video go
 * through the injected mappers. The primary video, its progress and the display metadata are built
 * inline, and their numeric fields are converted to the types the core model uses.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.MoviePreview
import graphql.core.mapper.Mapper
import graphql.core.model.ImageSizes
import graphql.core.model.Images
import graphql.core.model.Movie
import graphql.core.model.MovieDisplayMetadata
import graphql.core.model.Progress
import graphql.core.model.Video

class MoviePreviewFragmentMapper(
    private val imagesPreviewFragmentMapper: ImagesPreviewFragmentMapper,
    private val programVideoPreviewMapper: ProgramVideoPreviewFragmentMapper,
) : Mapper<MoviePreview, Movie?> {

    /**
     * In primaryVideo, duration becomes Long, progress position and runtime become Float, null
     * genre entries are dropped, and a missing isClosedCaption counts as false. When video images
     * exist, an ImageSizes is always created, even if their sizes is null, and in that case every
     * size is null.
     */
    override fun invoke(model: MoviePreview) = Movie(
        id = model.id,
        title = model.title,
        programType = model.programType?.rawValue,
        images = model.images?.let { images ->
            imagesPreviewFragmentMapper(images.fragments.imagesPreview)
        },
        primaryVideo = model.primaryVideo?.let { video ->
            Video(
                id = video.id,
                videoType = video.videoType,
                isBehindWall = video.isBehindWall,
                runtime = video.duration?.toLong(),
                genres = video.genres?.filterNotNull(),
                images = video.images?.let { image ->
                    Images(
                        sizes = ImageSizes(
                            hero16x9 = null,
                            featured16x9 = null,
                            noTitle16x9 = null,
                            priorityFeatureTitleLogo = null,
                            video16x9 = null,
                            primary16x9 = null,
                            boxart1188x904 = image.sizes?.boxart_1188x904,
                            priorityFeature16x9 = null
                        )
                    )
                },
                progress = video.progress?.let { progress ->
                    Progress(
                        id = progress.id,
                        position = progress.position?.toFloat(),
                        runtime = progress.runtime?.toFloat()
                    )
                },
                isClosedCaption = video.isClosedCaption ?: false,
            )
        },
        previewVideo = model.previewVideo?.let {
            // The preview video goes through the shared program video mapper. The primary video is
            // built inline and keeps only the boxart_1188x904 image.
            programVideoPreviewMapper(it.fragments.programVideoPreview)
        },
        description = model.description,
        shortDescription = model.shortDescription,
        longDescription = model.longDescription,
        displayMetadata = model.displayMetadata?.let {
            // Only callToAction is carried over. A null displayMetadata leaves the Movie's
            // displayMetadata null.
            MovieDisplayMetadata(
                callToAction = it.callToAction,
            )
        },
        runtime = model.runtime?.toLong()
    )
}
