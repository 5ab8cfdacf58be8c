/*
 * Reads a GetHomeScreenQuery.AsListSeriesItem2 from a ResponseReader by delegating to its invoke,
 * usable wherever a reader function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsListSeriesItem2Reader : Function1<ResponseReader, GetHomeScreenQuery.AsListSeriesItem2> {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsListSeriesItem2 =
      GetHomeScreenQuery.AsListSeriesItem2.invoke(reader)
}
