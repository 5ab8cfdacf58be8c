/*
 * Maps the special item variant for Apollo by giving the response reader to that type's companion
 * invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListSpecialItem2CompanionMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListSpecialItem2> {
    /**
     * It adds nothing between the reader and the built object.
     */
    override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListSpecialItem2 {
        return GetHomeScreenQuery.AsListSpecialItem2.invoke(responseReader)
    }
}
