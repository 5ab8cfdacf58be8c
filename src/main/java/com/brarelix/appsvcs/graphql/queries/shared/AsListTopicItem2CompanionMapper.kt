/*
 * Lets Apollo map the topic item variant by passing the reader straight to that type's companion
 * invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListTopicItem2CompanionMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListTopicItem2> {
    /**
     * The mapper keeps no state between calls.
     */
    override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListTopicItem2 {
        return GetHomeScreenQuery.AsListTopicItem2.invoke(responseReader)
    }
}
