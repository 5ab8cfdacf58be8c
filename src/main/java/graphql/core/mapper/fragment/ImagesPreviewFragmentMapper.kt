package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ImagesPreview
import graphql.core.mapper.Mapper
import graphql.core.model.ImageSizes
import graphql.core.model.Images

class ImagesPreviewFragmentMapper : Mapper<ImagesPreview, Images> {

    /**
     * sizes is null when the preview has no sizes. hero16x9 is always null; every other size is
     * copied from its snake_case source field.
     */
    override fun invoke(model: ImagesPreview) = Images(
        sizes = model.sizes?.let { sizes ->
            ImageSizes(
                hero16x9 = null,
                featured16x9 = sizes.featured_16x9,
                noTitle16x9 = sizes.no_title_16x9,
                priorityFeatureTitleLogo = sizes.priority_feature_title_logo,
                video16x9 = sizes.video_16x9,
                primary16x9 = sizes.primary_16x9,
                boxart1188x904 = sizes.boxart_1188x904,
                priorityFeature16x9 = sizes.priority_feature_16x9
            )
        },
    )

}
