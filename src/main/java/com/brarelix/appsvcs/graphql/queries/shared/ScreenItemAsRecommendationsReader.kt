/*
 * Reads a GetHomeScreenQuery.AsRecommendations from a ResponseReader by delegating to its invoke,
 * usable wherever a reader function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ScreenItemAsRecommendationsReader : Function1<ResponseReader, GetHomeScreenQuery.AsRecommendations> {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsRecommendations =
      GetHomeScreenQuery.AsRecommendations.invoke(reader)
}
