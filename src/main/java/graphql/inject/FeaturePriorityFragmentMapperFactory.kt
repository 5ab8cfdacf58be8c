/*
 * Builds a FeaturePriorityFragmentMapper with no dependencies; each invocation returns a new
 * instance, matching its factory registration.
 */
package graphql.inject

import graphql.core.mapper.fragment.FeaturePriorityFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FeaturePriorityFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return FeaturePriorityFragmentMapper()
    }
}
