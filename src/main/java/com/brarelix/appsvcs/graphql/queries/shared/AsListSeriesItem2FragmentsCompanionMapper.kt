/*
 * Wraps the series item variant's Fragments companion invoke as an Apollo ResponseFieldMapper, so
 * it can be passed where a mapper is required.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListSeriesItem2FragmentsCompanionMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListSeriesItem2.Fragments> {
    /**
     * It forwards the same reader, and errors from invoke are not caught here.
     */
    override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListSeriesItem2.Fragments {
        return GetHomeScreenQuery.AsListSeriesItem2.Fragments.invoke(responseReader)
    }
}
