/*
 * Builds a FeatureMVPDMessagingFragmentMapper with no dependencies, so resolving it never triggers
 * further lookups in the scope.
 */
package graphql.inject

import graphql.core.mapper.fragment.FeatureMVPDMessagingFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FeatureMVPDMessagingFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return FeatureMVPDMessagingFragmentMapper()
    }
}
