/*
 * Reads a GetHomeScreenQuery.AsListVideoItem2 from a ResponseReader by delegating to its invoke,
 * usable wherever a reader function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsListVideoItem2Reader : Function1<ResponseReader, GetHomeScreenQuery.AsListVideoItem2> {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsListVideoItem2 =
      GetHomeScreenQuery.AsListVideoItem2.invoke(reader)
}
