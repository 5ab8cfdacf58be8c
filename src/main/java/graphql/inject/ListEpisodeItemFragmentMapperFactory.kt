/*
 * Builds a ListEpisodeItemFragmentMapper around an EpisodePreviewFragmentMapper resolved from the
 * scope, so each call also builds that mapper's images and program video dependencies.
 */
package graphql.inject

import graphql.core.mapper.fragment.EpisodePreviewFragmentMapper
import graphql.core.mapper.fragment.ListEpisodeItemFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ListEpisodeItemFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ListEpisodeItemFragmentMapper(
            scope.get(EpisodePreviewFragmentMapper::class)
        )
    }
}
