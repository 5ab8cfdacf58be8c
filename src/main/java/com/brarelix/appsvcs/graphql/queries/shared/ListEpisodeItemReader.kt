/*
 * A singleton function object that builds the ListEpisodeItem fragment from a response reader by
 * calling the fragment's companion invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListEpisodeItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListEpisodeItemReader : Function1<ResponseReader, ListEpisodeItem> {
    override fun invoke(reader: ResponseReader): ListEpisodeItem {
        return ListEpisodeItem.invoke(reader)
    }
}
