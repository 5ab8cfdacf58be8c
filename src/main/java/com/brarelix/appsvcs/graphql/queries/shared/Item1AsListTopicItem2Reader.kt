/*
 * Reads a GetHomeScreenQuery.AsListTopicItem2 from a ResponseReader by delegating to its invoke,
 * usable wherever a reader function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsListTopicItem2Reader : Function1<ResponseReader, GetHomeScreenQuery.AsListTopicItem2> {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsListTopicItem2 =
      GetHomeScreenQuery.AsListTopicItem2.invoke(reader)
}
