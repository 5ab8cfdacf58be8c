/*
 * A singleton function object that builds the ListMovieItem fragment from a response reader
 * through the fragment's companion invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListMovieItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListMovieItemReader : Function1<ResponseReader, ListMovieItem> {
    override fun invoke(reader: ResponseReader): ListMovieItem {
        return ListMovieItem.invoke(reader)
    }
}
