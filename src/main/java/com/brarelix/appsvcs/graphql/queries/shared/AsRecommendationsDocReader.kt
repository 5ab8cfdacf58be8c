/*
 * A singleton function object that builds a Doc from a ResponseReader through Doc's companion
 * invoke, usable where a lambda is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecommendationsDocReader : Function1<ResponseReader, GetHomeScreenQuery.Doc> {
    override fun invoke(reader: ResponseReader): GetHomeScreenQuery.Doc {
        return GetHomeScreenQuery.Doc.invoke(reader)
    }
}
