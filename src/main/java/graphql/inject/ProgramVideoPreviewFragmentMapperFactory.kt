/*
 * Builds a ProgramVideoPreviewFragmentMapper with no dependencies; the episode, movie and special
 * preview mappers each receive their own instance.
 */
package graphql.inject

import graphql.core.mapper.fragment.ProgramVideoPreviewFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProgramVideoPreviewFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ProgramVideoPreviewFragmentMapper()
    }
}
