/*
 * Builds a ListTopicItemFragmentMapper around a TopicPreviewFragmentMapper resolved from the
 * scope, which in turn needs only an images preview mapper.
 */
package graphql.inject

import graphql.core.mapper.fragment.ListTopicItemFragmentMapper
import graphql.core.mapper.fragment.TopicPreviewFragmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ListTopicItemFragmentMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ListTopicItemFragmentMapper(
            scope.get(TopicPreviewFragmentMapper::class)
        )
    }
}
