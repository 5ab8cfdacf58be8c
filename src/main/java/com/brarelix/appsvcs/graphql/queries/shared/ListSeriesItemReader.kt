/*
 * A singleton function object that builds the ListSeriesItem fragment from a response reader by
 * forwarding to the fragment's companion invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSeriesItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListSeriesItemReader : Function1<ResponseReader, ListSeriesItem> {
    override fun invoke(reader: ResponseReader): ListSeriesItem {
        return ListSeriesItem.invoke(reader)
    }
}
