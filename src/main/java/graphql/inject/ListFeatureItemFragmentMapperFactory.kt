/*
 * Builds a ListFeatureItemFragmentMapper from seven feature mappers resolved from the scope. Five
 * of them wrap preview mappers, so one call builds a deep tree of new instances, while the
 * priority and MVPD messaging mappers are leaves.
 */
package graphql.inject

import graphql.core.mapper.fragment.FeatureEpisodeFragmentMapper
import graphql.core.mapper.fragment.FeatureMVPDMessagingFragmentMapper
import graphql.core.mapper.fragment.FeatureMovieFragmentMapper
import graphql.core.mapper.fragment.FeaturePriorityFragmentMapper
import graphql.core.mapper.fragment.FeatureSeriesFragmentMapper
import graphql.core.mapper.fragment.FeatureSpecialFragmentMapper
import graphql.core.mapper.fragment.FeatureVideoFragmentMapper
import graphql.core.mapper.fragment.ListFeatureItemFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ListFeatureItemFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Arguments are positional and must follow the constructor's parameter order. The
        // FeaturePriorityFragmentMapper here is a separate instance from the one
        // HomeQueryMapperFactory passes directly.
        return ListFeatureItemFragmentMapper(
            scope.get(FeatureSeriesFragmentMapper::class),
            scope.get(FeaturePriorityFragmentMapper::class),
            scope.get(FeatureSpecialFragmentMapper::class),
            scope.get(FeatureVideoFragmentMapper::class),
            scope.get(FeatureMovieFragmentMapper::class),
            scope.get(FeatureEpisodeFragmentMapper::class),
            scope.get(FeatureMVPDMessagingFragmentMapper::class)
        )
    }
}
