/*
 * File-private function object that hands each ResponseReader to SeriesPreview.invoke and returns
 * the parsed SeriesPreview fragment.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.SeriesPreview
import com.apollographql.apollo.api.internal.ResponseReader

private object Item2SeriesPreviewReader : Function1<ResponseReader, SeriesPreview> {
  override operator fun invoke(reader: ResponseReader): SeriesPreview = SeriesPreview.invoke(reader)
}
