/*
 * Maps a ResponseReader to GetHomeScreenQuery.Doc1 through that type's invoke, so it can be
 * supplied wherever a ResponseFieldMapper is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object Doc1FieldMapper : ResponseFieldMapper<GetHomeScreenQuery.Doc1> {
  override fun map(responseReader: ResponseReader): GetHomeScreenQuery.Doc1 =
      GetHomeScreenQuery.Doc1.invoke(responseReader)
}
