/*
 * Turns a ListEpisodeItem GraphQL fragment into the core model, keeping id and type and mapping
 * the doc's episodePreview fragment through EpisodePreviewFragmentMapper.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ListEpisodeItem
import graphql.core.mapper.Mapper

class ListEpisodeItemFragmentMapper(
    private val episodePreviewFragmentMapper: EpisodePreviewFragmentMapper
) : Mapper<ListEpisodeItem, graphql.core.model.ListEpisodeItem?> {

    /**
     * doc stays null when the doc or its episodePreview fragment is missing.
     */
    override fun invoke(model: ListEpisodeItem) = graphql.core.model.ListEpisodeItem(
        id = model.id,
        type = model.type,
        doc = model.doc?.fragments?.episodePreview?.let { episodePreview ->
            episodePreviewFragmentMapper(episodePreview)
        }
    )
}
