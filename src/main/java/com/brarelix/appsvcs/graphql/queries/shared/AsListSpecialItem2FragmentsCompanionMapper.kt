/*
 * Provides an Apollo ResponseFieldMapper for the special item variant's Fragments, for code that
 * expects a mapper object.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListSpecialItem2FragmentsCompanionMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListSpecialItem2.Fragments> {
    /**
     * The reader goes straight to Fragments.invoke, which does all of the field reading.
     */
    override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListSpecialItem2.Fragments {
        return GetHomeScreenQuery.AsListSpecialItem2.Fragments.invoke(responseReader)
    }
}
