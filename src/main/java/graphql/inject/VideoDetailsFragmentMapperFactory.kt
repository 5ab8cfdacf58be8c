/*
 * Builds a VideoDetailsFragmentMapper around a ProgressFragmentMapper resolved from the scope.
 * Both types are registered in GraphQLModuleDefinition, which must have run before this lookup.
 */
package graphql.inject

import graphql.core.mapper.fragment.ProgressFragmentMapper
import graphql.core.mapper.fragment.VideoDetailsFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class VideoDetailsFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return VideoDetailsFragmentMapper(
            scope.get(ProgressFragmentMapper::class)
        )
    }
}
