/*
 * Lets Apollo map the series item variant of the home screen query by handing the reader to that
 * type's companion invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListSeriesItem2CompanionMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListSeriesItem2> {
    /**
     * It adds no field reading of its own.
     */
    override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListSeriesItem2 {
        return GetHomeScreenQuery.AsListSeriesItem2.invoke(responseReader)
    }
}
