/*
 * Builds a SeriesPreviewFragmentMapper around an images preview mapper resolved from the scope;
 * unlike the movie and episode preview mappers, it takes no program video mapper.
 */
package graphql.inject

import graphql.core.mapper.fragment.ImagesPreviewFragmentMapper
import graphql.core.mapper.fragment.SeriesPreviewFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SeriesPreviewFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return SeriesPreviewFragmentMapper(
            scope.get(ImagesPreviewFragmentMapper::class)
        )
    }
}
