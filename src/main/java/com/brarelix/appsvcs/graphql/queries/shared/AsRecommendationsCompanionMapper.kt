/*
 * Lets Apollo map the recommendations variant of the home screen query by forwarding the response
 * reader to its companion invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsRecommendationsCompanionMapper: ResponseFieldMapper<GetHomeScreenQuery.AsRecommendations> {
    /**
     * It does no field reading of its own.
     */
    override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsRecommendations {
        return GetHomeScreenQuery.AsRecommendations.invoke(responseReader)
    }
}
