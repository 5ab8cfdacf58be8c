/*
 * A singleton function object that turns a ResponseReader into a Doc1 by forwarding to Doc1's
 * companion invoke, usable wherever a lambda is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListFeatureItem1DocReader : Function1<ResponseReader, GetHomeScreenQuery.Doc1> {
    override fun invoke(reader: ResponseReader): GetHomeScreenQuery.Doc1 {
        return GetHomeScreenQuery.Doc1.invoke(reader)
    }
}
