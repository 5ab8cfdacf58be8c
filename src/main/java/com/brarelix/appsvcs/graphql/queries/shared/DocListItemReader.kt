/*
 * Reads one element of a response list as a GetHomeScreenQuery.List.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object DocListItemReader : Function1<ResponseReader.ListItemReader, GetHomeScreenQuery.List> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetHomeScreenQuery.List {
        // readObject opens the element's nested object, and DocListObjectReader builds the List
        // from that object's reader.
        return reader.readObject(DocListObjectReader)
    }
}
