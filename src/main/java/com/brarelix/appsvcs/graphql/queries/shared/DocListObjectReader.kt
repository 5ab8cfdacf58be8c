/*
 * A function object that builds a GetHomeScreenQuery.List from an object-level reader;
 * DocListItemReader uses it for each list element.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object DocListObjectReader : Function1<ResponseReader, GetHomeScreenQuery.List> {
    override fun invoke(reader: ResponseReader): GetHomeScreenQuery.List {
        return GetHomeScreenQuery.List.invoke(reader)
    }
}
