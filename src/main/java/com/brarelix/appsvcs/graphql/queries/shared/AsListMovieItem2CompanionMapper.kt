/*
 * Lets Apollo map the movie item variant by passing the response reader straight to that type's
 * companion invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListMovieItem2CompanionMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListMovieItem2> {
    /**
     * It keeps no state, so one instance can be reused.
     */
    override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListMovieItem2 {
        return GetHomeScreenQuery.AsListMovieItem2.invoke(responseReader)
    }
}
