/*
 * Builds the HomeQueryMapper by resolving its twelve mapper dependencies from the scope and
 * passing them positionally to its constructor. Unlike the other factories, it is an object typed
 * to return HomeQueryMapper rather than Any.
 */
package graphql.inject

import graphql.core.mapper.HomeQueryMapper
import graphql.core.mapper.fragment.EpisodePreviewFragmentMapper
import graphql.core.mapper.fragment.FeaturePriorityFragmentMapper
import graphql.core.mapper.fragment.ListEpisodeItemFragmentMapper
import graphql.core.mapper.fragment.ListFeatureItemFragmentMapper
import graphql.core.mapper.fragment.ListMovieItemFragmentMapper
import graphql.core.mapper.fragment.ListSeriesItemFragmentMapper
import graphql.core.mapper.fragment.ListSpecialItemFragmentMapper
import graphql.core.mapper.fragment.ListTopicItemFragmentMapper
import graphql.core.mapper.fragment.ListVideoItemFragmentMapper
import graphql.core.mapper.fragment.MoviePreviewFragmentMapper
import graphql.core.mapper.fragment.SeriesPreviewFragmentMapper
import graphql.core.mapper.fragment.SpecialPreviewFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeQueryMapperFactory : (Scope, ParametersHolder) -> HomeQueryMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeQueryMapper {
        // Arguments are positional, so their order must match HomeQueryMapper's constructor
        // parameters. Each get builds a separate tree: the MoviePreviewFragmentMapper passed
        // second is a different instance from the one inside the ListMovieItemFragmentMapper
        // passed first.
        return HomeQueryMapper(
            scope.get(ListMovieItemFragmentMapper::class),
            scope.get(MoviePreviewFragmentMapper::class),
            scope.get(EpisodePreviewFragmentMapper::class),
            scope.get(SpecialPreviewFragmentMapper::class),
            scope.get(SeriesPreviewFragmentMapper::class),
            scope.get(ListFeatureItemFragmentMapper::class),
            scope.get(ListVideoItemFragmentMapper::class),
            scope.get(ListEpisodeItemFragmentMapper::class),
            scope.get(ListSeriesItemFragmentMapper::class),
            scope.get(ListTopicItemFragmentMapper::class),
            scope.get(ListSpecialItemFragmentMapper::class),
            scope.get(FeaturePriorityFragmentMapper::class)
        )
    }
}
