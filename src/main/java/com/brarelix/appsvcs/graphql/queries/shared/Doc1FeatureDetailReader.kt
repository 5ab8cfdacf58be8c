/*
 * Builds a GetHomeScreenQuery.FeatureDetail from a ResponseReader by handing the reader to that
 * type's invoke, as a stateless function object.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Doc1FeatureDetailReader : Function1<ResponseReader, GetHomeScreenQuery.FeatureDetail> {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.FeatureDetail =
      GetHomeScreenQuery.FeatureDetail.invoke(reader)
}
