/*
 * Builds a TopicPreviewFragmentMapper around an images preview mapper resolved from the scope;
 * that leaf's factory makes no lookups of its own, so resolution stops there.
 */
package graphql.inject

import graphql.core.mapper.fragment.ImagesPreviewFragmentMapper
import graphql.core.mapper.fragment.TopicPreviewFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TopicPreviewFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return TopicPreviewFragmentMapper(
            scope.get(ImagesPreviewFragmentMapper::class)
        )
    }
}
