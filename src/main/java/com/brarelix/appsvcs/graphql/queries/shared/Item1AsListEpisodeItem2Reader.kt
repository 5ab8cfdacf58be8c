/*
 * Reads a GetHomeScreenQuery.AsListEpisodeItem2 from a ResponseReader by delegating to its invoke,
 * usable wherever a reader function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsListEpisodeItem2Reader : Function1<ResponseReader, GetHomeScreenQuery.AsListEpisodeItem2> {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsListEpisodeItem2 =
      GetHomeScreenQuery.AsListEpisodeItem2.invoke(reader)
}
