/*
 * Builds an ImagesPreviewFragmentMapper with no dependencies; it is a leaf requested by six
 * preview mappers, each of which receives its own instance.
 */
package graphql.inject

import graphql.core.mapper.fragment.ImagesPreviewFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ImagesPreviewFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ImagesPreviewFragmentMapper()
    }
}
