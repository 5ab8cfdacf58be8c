/*
 * Supplies an Apollo ResponseFieldMapper for the movie item variant's Fragments, for callers that
 * need a mapper object.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListMovieItem2FragmentsCompanionMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListMovieItem2.Fragments> {
    /**
     * The reader passes through unchanged, and all field reading happens inside Fragments.invoke.
     */
    override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListMovieItem2.Fragments {
        return GetHomeScreenQuery.AsListMovieItem2.Fragments.invoke(responseReader)
    }
}
