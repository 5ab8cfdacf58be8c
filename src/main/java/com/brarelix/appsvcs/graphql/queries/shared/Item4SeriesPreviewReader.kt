/*
 * File-private function object that passes a ResponseReader to SeriesPreview.invoke and returns
 * the resulting SeriesPreview fragment.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.SeriesPreview
import com.apollographql.apollo.api.internal.ResponseReader

private object Item4SeriesPreviewReader : Function1<ResponseReader, SeriesPreview> {
  override operator fun invoke(reader: ResponseReader): SeriesPreview = SeriesPreview.invoke(reader)
}
