/*
 * Gives the video item variant's Fragments an Apollo ResponseFieldMapper, for code that needs a
 * mapper object instead of a function.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListVideoItem2FragmentsCompanionMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListVideoItem2.Fragments> {
    /**
     * The reader passes through unchanged, and all field reading happens inside Fragments.invoke.
     */
    override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListVideoItem2.Fragments {
        return GetHomeScreenQuery.AsListVideoItem2.Fragments.invoke(responseReader)
    }
}
