/*
 * Builds a ProgressFragmentMapper with no dependencies; the video details and video preview
 * mappers each receive their own instance.
 */
package graphql.inject

import graphql.core.mapper.fragment.ProgressFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProgressFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ProgressFragmentMapper()
    }
}
