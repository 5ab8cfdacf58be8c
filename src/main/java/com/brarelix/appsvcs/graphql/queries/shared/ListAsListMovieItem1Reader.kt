/*
 * Reads a GetHomeScreenQuery.AsListMovieItem1 from a ResponseReader by delegating to its invoke,
 * usable wherever a reader function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListAsListMovieItem1Reader : Function1<ResponseReader, GetHomeScreenQuery.AsListMovieItem1> {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsListMovieItem1 =
      GetHomeScreenQuery.AsListMovieItem1.invoke(reader)
}
