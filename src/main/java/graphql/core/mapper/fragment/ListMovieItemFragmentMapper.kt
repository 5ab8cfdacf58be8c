package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ListMovieItem
import graphql.core.mapper.Mapper

class ListMovieItemFragmentMapper(
    private val moviePreviewFragmentMapper: MoviePreviewFragmentMapper
) : Mapper<ListMovieItem, graphql.core.model.ListMovieItem?> {

    /**
     * Always builds an item; doc is null when the item carries no moviePreview fragment.
     */
    override fun invoke(model: ListMovieItem) = graphql.core.model.ListMovieItem(
        id = model.id,
        type = model.type,
        doc = model.doc?.fragments?.moviePreview?.let { moviePreviewFragmentMapper(it) }
    )
}
