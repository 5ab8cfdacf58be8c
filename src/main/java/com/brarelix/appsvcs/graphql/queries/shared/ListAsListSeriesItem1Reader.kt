/*
 * Reads a GetHomeScreenQuery.AsListSeriesItem1 from a ResponseReader by delegating to its invoke,
 * usable wherever a reader function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListAsListSeriesItem1Reader : Function1<ResponseReader, GetHomeScreenQuery.AsListSeriesItem1> {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsListSeriesItem1 =
      GetHomeScreenQuery.AsListSeriesItem1.invoke(reader)
}
