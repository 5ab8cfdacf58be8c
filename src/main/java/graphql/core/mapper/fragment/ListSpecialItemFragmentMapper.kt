package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ListSpecialItem
import graphql.core.mapper.Mapper

class ListSpecialItemFragmentMapper(
    private val specialPreviewFragmentMapper: SpecialPreviewFragmentMapper
) : Mapper<ListSpecialItem, graphql.core.model.ListSpecialItem?> {

    /**
     * Always builds an item; doc is null when the item carries no specialPreview fragment.
     */
    override fun invoke(model: ListSpecialItem) = graphql.core.model.ListSpecialItem(
        id = model.id,
        type = model.type,
        doc = model.doc?.fragments?.specialPreview?.let { specialPreviewFragmentMapper(it) }
    )
}
