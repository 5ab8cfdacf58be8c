package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ImagesPreview
import graphql.core.mapper.Mapper
import graphql.core.model.ImageSizes
import graphql.core.model.Images

class ImagesPreviewFragmentMapper : Mapper<ImagesPreview, Images> {

    /**
     * sizes is null when the preview has no sizes. boxart_2Cx1 is always null, and the source's
     * boxart_1188x904 fills the model's boxart_22x30 slot, so field names do not line up one to
     * one.
     */
    override fun invoke(model: ImagesPreview) = Images(
        sizes = model.sizes?.let { sizes ->
            ImageSizes(
                boxart_2Cx1 = null,
                featured_16X9 = sizes.featured_16x9,
                noTitle_16x9 = sizes.no_title_16x9,
                priorityFeatureTitleLogo = sizes.priority_feature_title_logo,
                video_16x9 = sizes.video_16x9,
                primary = sizes.primary_16x9,
                boxart_22x30 = sizes.boxart_1188x904,
                priorityFeature = sizes.priority_feature_16x9
            )
        },
    )

}
