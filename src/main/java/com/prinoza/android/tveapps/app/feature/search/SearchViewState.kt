/*
 * Screen states for search: Init when idle or after a failure, Loading during a search, Empty
 * holding the unmatched query, and Result holding a title and cards.
 */
package com.prinoza.android.tveapps.app.feature.search

import com.prinoza.android.tveapps.app.component.card.CardData

sealed class SearchViewState {
    object Init : SearchViewState()

    data class Result(
        val title: String,
        val items: List<CardData>
    ) : SearchViewState()

    data class Empty(
        val query: String
    ) : SearchViewState()

    object Loading : SearchViewState()
}
