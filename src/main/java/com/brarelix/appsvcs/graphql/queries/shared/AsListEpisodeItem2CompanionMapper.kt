/*
 * Lets Apollo map the episode item variant of the home screen query by handing the response reader
 * straight to that type's companion invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListEpisodeItem2CompanionMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListEpisodeItem2> {
    /**
     * Any error from reading a field surfaces from invoke.
     */
    override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListEpisodeItem2 {
        return GetHomeScreenQuery.AsListEpisodeItem2.invoke(responseReader)
    }
}
