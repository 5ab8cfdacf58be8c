/*
 * Converts a generated EpisodePreview GraphQL fragment into the app's Episode model. Scalar fields
 * are copied, and nested image and video fragments are handed to the injected mappers. Every
 * nested object is optional, so a null at any step of a fragment chain leaves the matching Episode
 * field null.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.EpisodePreview
import graphql.core.mapper.Mapper
import graphql.core.model.Episode
import graphql.core.model.EpisodeDisplayMetadata
import graphql.core.model.Series

class EpisodePreviewFragmentMapper(
    private val imagesPreviewFragmentMapper: ImagesPreviewFragmentMapper,
    private val programVideoPreviewFragmentMapper: ProgramVideoPreviewFragmentMapper
) : Mapper<EpisodePreview, Episode> {
    /**
     * Season and episode numbers become strings through toString, so 3 maps to "3" and null stays
     * null. programType keeps only the enum's rawValue string.
     */
    override fun invoke(model: EpisodePreview) = Episode(
        id = model.id,
        title = model.title,
        genres = model.genres,
        shortDescription = model.shortDescription,
        longDescription = model.longDescription,
        tvSeasonNumber = model.tvSeasonNumber?.toString(),
        tvSeasonEpisodeNumber = model.tvSeasonEpisodeNumber?.toString(),
        programType = model.programType?.rawValue,
        series = model.series?.let { series ->
            Series(
                id = series.id,
                title = series.title,
                images = series.images?.fragments?.imagesPreview?.let {
                    // Series images go through the same images mapper as the episode's own images,
                    // so both come out in one model shape.
                    imagesPreviewFragmentMapper(it)
                }
            )
        },
        displayMetadata = model.displayMetadata?.let { metadata ->
            EpisodeDisplayMetadata(
                pubDateMsg = metadata.pubDateMsg,
                seasonEpisode = metadata.seasonEpisode,
                callToAction = metadata.callToAction
            )
        },
        images = model.images?.fragments?.imagesPreview?.let {
            imagesPreviewFragmentMapper(it)
        },
        primaryVideo = model.primaryVideo?.fragments?.programVideoPreview?.let {
            // Primary and preview videos share the same video mapper, and either one may be absent
            // without affecting the other.
            programVideoPreviewFragmentMapper(it)
        },
        previewVideo = model.previewVideo?.fragments?.programVideoPreview?.let {
            programVideoPreviewFragmentMapper(it)
        },
        description = model.description
    )
}
