/*
 * Builds a FeatureSeriesFragmentMapper around a SeriesPreviewFragmentMapper resolved from the
 * scope, which itself pulls in only an images preview mapper.
 */
package graphql.inject

import graphql.core.mapper.fragment.FeatureSeriesFragmentMapper
import graphql.core.mapper.fragment.SeriesPreviewFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FeatureSeriesFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return FeatureSeriesFragmentMapper(
            scope.get(SeriesPreviewFragmentMapper::class)
        )
    }
}
