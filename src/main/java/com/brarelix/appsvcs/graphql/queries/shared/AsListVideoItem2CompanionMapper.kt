/*
 * Maps the video item variant for Apollo by handing the response reader to that type's companion
 * invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListVideoItem2CompanionMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListVideoItem2> {
    /**
     * It keeps no state, so one instance can be shared.
     */
    override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListVideoItem2 {
        return GetHomeScreenQuery.AsListVideoItem2.invoke(responseReader)
    }
}
