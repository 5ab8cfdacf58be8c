/*
 * Builds an EpisodePreviewFragmentMapper for Koin by resolving an images preview mapper and a
 * program video preview mapper from the lookup scope. Both are registered as factories, so each
 * call gets fresh instances of them.
 */
package graphql.inject

import graphql.core.mapper.fragment.EpisodePreviewFragmentMapper
import graphql.core.mapper.fragment.ImagesPreviewFragmentMapper
import graphql.core.mapper.fragment.ProgramVideoPreviewFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class EpisodePreviewFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return EpisodePreviewFragmentMapper(
            scope.get(ImagesPreviewFragmentMapper::class),
            scope.get(ProgramVideoPreviewFragmentMapper::class)
        )
    }
}
