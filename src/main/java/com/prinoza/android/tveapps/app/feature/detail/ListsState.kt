/*
 * Pairs the curated and detail section lists into one immutable state value.
 */
package com.prinoza.android.tveapps.app.feature.detail

import com.prinoza.android.tveapps.app.feature.common.model.ListSection

data class ListsState(
  val curatedList: List<ListSection>,
  val detailList: List<ListSection>,
)
