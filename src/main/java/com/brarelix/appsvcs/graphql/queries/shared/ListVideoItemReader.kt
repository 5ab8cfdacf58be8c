/*
 * A singleton function object that builds the ListVideoItem fragment from a response reader
 * through the fragment's companion invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListVideoItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListVideoItemReader : Function1<ResponseReader, ListVideoItem> {
    override fun invoke(reader: ResponseReader): ListVideoItem {
        return ListVideoItem.invoke(reader)
    }
}
