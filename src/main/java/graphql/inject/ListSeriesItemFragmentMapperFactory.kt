/*
 * Builds a ListSeriesItemFragmentMapper around a SeriesPreviewFragmentMapper resolved from the
 * scope, which in turn needs only an images preview mapper.
 */
package graphql.inject

import graphql.core.mapper.fragment.ListSeriesItemFragmentMapper
import graphql.core.mapper.fragment.SeriesPreviewFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ListSeriesItemFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ListSeriesItemFragmentMapper(
            scope.get(SeriesPreviewFragmentMapper::class)
        )
    }
}
