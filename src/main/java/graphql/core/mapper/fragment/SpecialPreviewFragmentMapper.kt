/*
 * Turns a SpecialPreview fragment into the app's Special model by copying the text and genre
 * fields as they are and handing images and both videos to the injected fragment mappers. Each
 * nested value sits behind an optional wrapper and fragment, and a missing level leaves that field
 * null instead of failing. Of displayMetadata, only callToAction is kept.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.SpecialPreview
import graphql.core.mapper.Mapper
import graphql.core.model.Special
import graphql.core.model.SpecialDisplayMetadata

class SpecialPreviewFragmentMapper(
    private val imagesPreviewFragmentMapper: ImagesPreviewFragmentMapper,
    private val programVideoPreviewFragmentMapper: ProgramVideoPreviewFragmentMapper
) : Mapper<SpecialPreview, Special> {

    /**
     * Images and both videos go through the shared mappers; programType keeps its raw value.
     */
    override fun invoke(model: SpecialPreview) = Special(
        id = model.id,
        title = model.title,
        description = model.description,
        shortDescription = model.shortDescription,
        longDescription = model.longDescription,
        genres = model.genres,
        programType = model.programType?.rawValue,
        images = model.images?.fragments?.imagesPreview?.let { imagesPreviewFragmentMapper(it) },
        primaryVideo = model.primaryVideo?.fragments?.programVideoPreview?.let {
            // One mapper instance serves both primary and preview video, so any change to its
            // output affects both fields alike.
            programVideoPreviewFragmentMapper(it)
        },
        previewVideo = model.previewVideo?.fragments?.programVideoPreview?.let {
            // A missing previewVideo or programVideoPreview fragment yields null without calling
            // the mapper.
            programVideoPreviewFragmentMapper(it)
        },
        displayMetadata = model.displayMetadata?.let { SpecialDisplayMetadata(callToAction = it.callToAction) },
        runtime = model.runtime?.toLong(),
    )
}
