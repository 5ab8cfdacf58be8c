/*
 * Builds a FeatureEpisodeFragmentMapper around an EpisodePreviewFragmentMapper resolved from the
 * scope, which in turn builds its own images and program video preview mappers.
 */
package graphql.inject

import graphql.core.mapper.fragment.EpisodePreviewFragmentMapper
import graphql.core.mapper.fragment.FeatureEpisodeFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FeatureEpisodeFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return FeatureEpisodeFragmentMapper(
            scope.get(EpisodePreviewFragmentMapper::class)
        )
    }
}
