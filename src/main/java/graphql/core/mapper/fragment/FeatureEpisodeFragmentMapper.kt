/*
 * Maps a FeatureEpisode fragment onto the app's FeatureEpisode model, which is imported under an
 * alias to avoid the name clash. The embedded episode document is handed to
 * EpisodePreviewFragmentMapper.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.FeatureEpisode
import graphql.core.mapper.Mapper
import graphql.core.model.FeatureImageURL
import graphql.core.model.FeatureEpisode as GraphFeatureEpisode

class FeatureEpisodeFragmentMapper(
    private val episodePreviewFragmentMapper: EpisodePreviewFragmentMapper
) : Mapper<FeatureEpisode, GraphFeatureEpisode> {
    override fun invoke(model: FeatureEpisode) = GraphFeatureEpisode(
        id = model.id,
        title = model.title,
        imageUrl = model.image_url?.let { FeatureImageURL(it.url) },
        callToAction = model.call_to_action,
        callToActionOverrideLong = model.call_to_action_override_long,
        suppresSeasonNumberEpisodeNumber = model.suppress_season_number_episode_number,
        doc = model.doc?.fragments?.episodePreview?.let {
            // doc stays null unless every link of the chain down to episodePreview is present.
            episodePreviewFragmentMapper(it)
        },
        subheading = model.subheading,
        style = model.style
    )
}
