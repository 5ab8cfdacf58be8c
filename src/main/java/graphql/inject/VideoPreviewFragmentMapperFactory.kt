/*
 * Builds a VideoPreviewFragmentMapper from an images preview mapper and a progress mapper resolved
 * from the scope, passed in that order to match the constructor.
 */
package graphql.inject

import graphql.core.mapper.fragment.ImagesPreviewFragmentMapper
import graphql.core.mapper.fragment.ProgressFragmentMapper
import graphql.core.mapper.fragment.VideoPreviewFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class VideoPreviewFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return VideoPreviewFragmentMapper(
            scope.get(ImagesPreviewFragmentMapper::class),
            scope.get(ProgressFragmentMapper::class)
        )
    }
}
