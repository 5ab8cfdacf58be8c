/*
 * Reads a GetHomeScreenQuery.AsListSpecialItem1 from a ResponseReader by delegating to its invoke,
 * usable wherever a reader function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListAsListSpecialItem1Reader : Function1<ResponseReader, GetHomeScreenQuery.AsListSpecialItem1> {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsListSpecialItem1 =
      GetHomeScreenQuery.AsListSpecialItem1.invoke(reader)
}
