/*
 * Writes a nullable list of GetHomeScreenQuery.List entries into a list item writer, one object
 * per entry, in the input order.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

internal object DocMarshallerListItemsWriter :
    Function2<kotlin.collections.List<GetHomeScreenQuery.List?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
      list: kotlin.collections.List<GetHomeScreenQuery.List?>?,
      listItemWriter: ResponseWriter.ListItemWriter
  ): Unit {
    // A null list writes nothing, while a null entry still calls writeObject with null, so item
    // positions stay aligned.
    list?.forEach { it -> listItemWriter.writeObject(it?.marshaller()) }
  }
}
