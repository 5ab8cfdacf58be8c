/*
 * File-private function object that delegates a ResponseReader to SeriesPreview.invoke and returns
 * the parsed SeriesPreview fragment.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.SeriesPreview
import com.apollographql.apollo.api.internal.ResponseReader

private object Item5SeriesPreviewReader : Function1<ResponseReader, SeriesPreview> {
  override operator fun invoke(reader: ResponseReader): SeriesPreview = SeriesPreview.invoke(reader)
}
