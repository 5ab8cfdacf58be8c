/*
 * A singleton function object that builds the ListSpecialItem fragment from a response reader by
 * delegating to the fragment's companion invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSpecialItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListSpecialItemReader : Function1<ResponseReader, ListSpecialItem> {
    override fun invoke(reader: ResponseReader): ListSpecialItem {
        return ListSpecialItem.invoke(reader)
    }
}
