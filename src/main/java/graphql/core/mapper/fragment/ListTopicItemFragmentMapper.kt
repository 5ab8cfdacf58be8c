package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ListTopicItem
import graphql.core.mapper.Mapper

class ListTopicItemFragmentMapper(
    private val topicPreviewFragmentMapper: TopicPreviewFragmentMapper
) : Mapper<ListTopicItem, graphql.core.model.ListTopicItem?> {

    /**
     * Always builds an item; doc is null when the item carries no topicPreview fragment.
     */
    override fun invoke(model: ListTopicItem) = graphql.core.model.ListTopicItem(
        id = model.id,
        type = model.type,
        doc = model.doc?.fragments?.topicPreview?.let { topicPreviewFragmentMapper(it) }
    )
}
