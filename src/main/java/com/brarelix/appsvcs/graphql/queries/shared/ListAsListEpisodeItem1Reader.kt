/*
 * Reads a GetHomeScreenQuery.AsListEpisodeItem1 from a ResponseReader by delegating to its invoke,
 * usable wherever a reader function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListAsListEpisodeItem1Reader : Function1<ResponseReader, GetHomeScreenQuery.AsListEpisodeItem1> {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsListEpisodeItem1 =
      GetHomeScreenQuery.AsListEpisodeItem1.invoke(reader)
}
