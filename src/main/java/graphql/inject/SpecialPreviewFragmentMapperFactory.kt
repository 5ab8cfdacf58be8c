/*
 * Builds a SpecialPreviewFragmentMapper from an images preview mapper and a program video preview
 * mapper, the same two leaf dependencies the episode and movie preview mappers take.
 */
package graphql.inject

import graphql.core.mapper.fragment.ImagesPreviewFragmentMapper
import graphql.core.mapper.fragment.ProgramVideoPreviewFragmentMapper
import graphql.core.mapper.fragment.SpecialPreviewFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SpecialPreviewFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return SpecialPreviewFragmentMapper(
            scope.get(ImagesPreviewFragmentMapper::class),
            scope.get(ProgramVideoPreviewFragmentMapper::class)
        )
    }
}
