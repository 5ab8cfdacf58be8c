package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ListVideoItem
import graphql.core.mapper.Mapper

class ListVideoItemFragmentMapper(
    private val videoPreviewFragmentMapper: VideoPreviewFragmentMapper
) : Mapper<ListVideoItem, graphql.core.model.ListVideoItem?> {

    /**
     * Always builds an item; doc is null when the item carries no videoPreview fragment.
     */
    override fun invoke(model: ListVideoItem) = graphql.core.model.ListVideoItem(
        id = model.id,
        type = model.type,
        doc = model.doc?.fragments?.videoPreview?.let { videoPreviewFragmentMapper(it) }
    )
}
