/*
 * Builds a FeatureVideoFragmentMapper around a VideoPreviewFragmentMapper resolved from the scope,
 * which brings its own images preview and progress mappers.
 */
package graphql.inject

import graphql.core.mapper.fragment.FeatureVideoFragmentMapper
import graphql.core.mapper.fragment.VideoPreviewFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FeatureVideoFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return FeatureVideoFragmentMapper(
            scope.get(VideoPreviewFragmentMapper::class)
        )
    }
}
