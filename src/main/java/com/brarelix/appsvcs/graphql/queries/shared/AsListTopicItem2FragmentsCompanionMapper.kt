/*
 * Exposes the topic item variant's Fragments companion invoke as an Apollo ResponseFieldMapper,
 * for callers that take a mapper object.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListTopicItem2FragmentsCompanionMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListTopicItem2.Fragments> {
    /**
     * The reader is handed on unchanged, and the result comes entirely from Fragments.invoke.
     */
    override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListTopicItem2.Fragments {
        return GetHomeScreenQuery.AsListTopicItem2.Fragments.invoke(responseReader)
    }
}
