/*
 * Builds a ListMovieItemFragmentMapper around a MoviePreviewFragmentMapper resolved from the
 * scope, which brings its own images and program video preview mappers.
 */
package graphql.inject

import graphql.core.mapper.fragment.ListMovieItemFragmentMapper
import graphql.core.mapper.fragment.MoviePreviewFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ListMovieItemFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ListMovieItemFragmentMapper(
            scope.get(MoviePreviewFragmentMapper::class)
        )
    }
}
