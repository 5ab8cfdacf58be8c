/*
 * Builds a ListSpecialItemFragmentMapper around a SpecialPreviewFragmentMapper resolved from the
 * scope, which brings its own images and program video preview mappers.
 */
package graphql.inject

import graphql.core.mapper.fragment.ListSpecialItemFragmentMapper
import graphql.core.mapper.fragment.SpecialPreviewFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ListSpecialItemFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ListSpecialItemFragmentMapper(
            scope.get(SpecialPreviewFragmentMapper::class)
        )
    }
}
