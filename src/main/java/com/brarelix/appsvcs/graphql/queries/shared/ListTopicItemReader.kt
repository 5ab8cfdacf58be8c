/*
 * A singleton function object that builds the ListTopicItem fragment from a response reader by
 * calling the fragment's companion invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListTopicItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListTopicItemReader : Function1<ResponseReader, ListTopicItem> {
    override fun invoke(reader: ResponseReader): ListTopicItem {
        return ListTopicItem.invoke(reader)
    }
}
