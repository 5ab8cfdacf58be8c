/*
 * Turns a FeatureVideo GraphQL fragment into the core FeatureVideo model. It copies the scalars
 * and passes the nested videoPreview fragment to VideoPreviewFragmentMapper.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.FeatureVideo
import graphql.core.mapper.Mapper
import graphql.core.model.FeatureImageURL

class FeatureVideoFragmentMapper(
    private val videoPreviewFragmentMapper: VideoPreviewFragmentMapper
) : Mapper<FeatureVideo, graphql.core.model.FeatureVideo?> {

    /**
     * A missing image_url leaves imageUrl null. A null anywhere in doc.fragments.videoPreview
     * leaves doc null, and the video mapper is not called.
     */
    override fun invoke(model: FeatureVideo) = graphql.core.model.FeatureVideo(
        id = model.id,
        title = model.title,
        imageUrl = model.image_url?.let { FeatureImageURL(it.url) },
        callToAction = model.call_to_action,
        callToActionOverrideLong = model.call_to_action_override_long,
        doc = model.doc?.fragments?.videoPreview?.let { videoPreview ->
            videoPreviewFragmentMapper(videoPreview)
        },
    )


}
