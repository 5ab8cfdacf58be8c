/*
 * Gives the episode item variant's Fragments an Apollo ResponseFieldMapper, for callers that take
 * a mapper object rather than a function.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListEpisodeItem2FragmentsCompanionMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListEpisodeItem2.Fragments> {
    /**
     * The reader is passed on unchanged, and the result is whatever Fragments.invoke builds from
     * it.
     */
    override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListEpisodeItem2.Fragments {
        return GetHomeScreenQuery.AsListEpisodeItem2.Fragments.invoke(responseReader)
    }
}
