/*
 * Reads a GetHomeScreenQuery.AsListSpecialItem2 from a ResponseReader by delegating to its invoke,
 * usable wherever a reader function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsListSpecialItem2Reader : Function1<ResponseReader, GetHomeScreenQuery.AsListSpecialItem2> {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsListSpecialItem2 =
      GetHomeScreenQuery.AsListSpecialItem2.invoke(reader)
}
