/*
 * Reads a GetHomeScreenQuery.AsListMovieItem2 from a ResponseReader by delegating to its invoke,
 * usable wherever a reader function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsListMovieItem2Reader : Function1<ResponseReader, GetHomeScreenQuery.AsListMovieItem2> {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsListMovieItem2 =
      GetHomeScreenQuery.AsListMovieItem2.invoke(reader)
}
