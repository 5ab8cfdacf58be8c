/*
 * Builds a FeatureMovieFragmentMapper around a MoviePreviewFragmentMapper resolved from the scope;
 * that lookup fails unless the movie preview type is registered before it runs.
 */
package graphql.inject

import graphql.core.mapper.fragment.FeatureMovieFragmentMapper
import graphql.core.mapper.fragment.MoviePreviewFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FeatureMovieFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return FeatureMovieFragmentMapper(
            scope.get(MoviePreviewFragmentMapper::class)
        )
    }
}
