/*
 * Reads a GetHomeScreenQuery.AsListVideoItem1 from a ResponseReader by delegating to its invoke,
 * usable wherever a reader function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListAsListVideoItem1Reader : Function1<ResponseReader, GetHomeScreenQuery.AsListVideoItem1> {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsListVideoItem1 =
      GetHomeScreenQuery.AsListVideoItem1.invoke(reader)
}
