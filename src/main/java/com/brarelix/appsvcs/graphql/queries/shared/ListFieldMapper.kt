/*
 * Maps a ResponseReader to GetHomeScreenQuery.List through that type's invoke, so it can be
 * supplied wherever a ResponseFieldMapper is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object ListFieldMapper : ResponseFieldMapper<GetHomeScreenQuery.List> {
  override fun map(responseReader: ResponseReader): GetHomeScreenQuery.List =
      GetHomeScreenQuery.List.invoke(responseReader)
}
