/*
 * Builds a MoviePreviewFragmentMapper from an images preview mapper and a program video preview
 * mapper. Both are leaves with no dependencies, so one call creates three mapper instances through
 * the factories.
 */
package graphql.inject

import graphql.core.mapper.fragment.ImagesPreviewFragmentMapper
import graphql.core.mapper.fragment.MoviePreviewFragmentMapper
import graphql.core.mapper.fragment.ProgramVideoPreviewFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MoviePreviewFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return MoviePreviewFragmentMapper(
            scope.get(ImagesPreviewFragmentMapper::class),
            scope.get(ProgramVideoPreviewFragmentMapper::class)
        )
    }
}
