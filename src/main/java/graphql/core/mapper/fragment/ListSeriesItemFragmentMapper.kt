package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ListSeriesItem
import graphql.core.mapper.Mapper

class ListSeriesItemFragmentMapper(
    private val seriesPreviewFragmentMapper: SeriesPreviewFragmentMapper
) : Mapper<ListSeriesItem, graphql.core.model.ListSeriesItem?> {

    /**
     * Always builds an item; doc is null when the item carries no seriesPreview fragment.
     */
    override fun invoke(model: ListSeriesItem) = graphql.core.model.ListSeriesItem(
        id = model.id,
        type = model.type,
        doc = model.doc?.fragments?.seriesPreview?.let { seriesPreviewFragmentMapper(it) }
    )
}
