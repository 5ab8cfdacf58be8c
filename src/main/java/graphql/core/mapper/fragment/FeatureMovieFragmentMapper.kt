/*
 * Maps a FeatureMovie fragment onto the aliased app model and hands the embedded movie document to
 * MoviePreviewFragmentMapper.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.FeatureMovie
import graphql.core.mapper.Mapper
import graphql.core.model.FeatureImageURL
import graphql.core.model.FeatureMovie as GraphFeatureMovie

class FeatureMovieFragmentMapper(
    private val moviePreviewFragmentMapper: MoviePreviewFragmentMapper
) : Mapper<FeatureMovie, GraphFeatureMovie> {
    /**
     * Snake-case fragment fields map to camel-case model fields. image_url becomes a
     * FeatureImageURL holding only its url.
     */
    override fun invoke(model: FeatureMovie) =
        GraphFeatureMovie(
            id = model.id,
            title = model.title,
            imageUrl = model.image_url?.let { FeatureImageURL(it.url) },
            callToAction = model.call_to_action,
            callToActionOverrideLong = model.call_to_action_override_long,
            style = model.style,
            doc = model.doc?.fragments?.moviePreview?.let {
                // doc is null when the document or its moviePreview fragment is missing.
                moviePreviewFragmentMapper(it)
            },
            subheading = model.subheading
        )
}
