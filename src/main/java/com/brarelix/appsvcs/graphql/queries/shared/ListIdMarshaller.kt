/*
 * Writes the listID variable of a PlaylistQuery into GraphQL input as the ID custom scalar.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

public class ListIdMarshaller(private val `query`: PlaylistQuery) : InputFieldMarshaller {
  @Throws(IOException::class)
  public override fun marshal(writer: InputFieldWriter) {
    // An absent listID writes nothing, but a defined one is written even when its value is null.
    if (query.listID.defined) {
      writer.writeCustom("listID", CustomType.ID as ScalarType, query.listID.value)
    }
  }
}
