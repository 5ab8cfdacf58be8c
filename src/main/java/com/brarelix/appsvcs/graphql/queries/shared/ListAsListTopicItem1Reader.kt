/*
 * Reads a GetHomeScreenQuery.AsListTopicItem1 from a ResponseReader by delegating to its invoke,
 * usable wherever a reader function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListAsListTopicItem1Reader : Function1<ResponseReader, GetHomeScreenQuery.AsListTopicItem1> {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsListTopicItem1 =
      GetHomeScreenQuery.AsListTopicItem1.invoke(reader)
}
