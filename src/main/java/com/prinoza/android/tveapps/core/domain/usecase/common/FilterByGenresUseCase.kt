/*
 * Narrows a screen's items to one genre, using the filter text and item list in
 * FilterItemsUseCase.Params and comparing the filter against the localized "all" label from
 * ResProvider.
 */
package com.prinoza.android.tveapps.core.domain.usecase.common

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.provider.ResProvider

class FilterByGenresUseCase(
    private val resProvider: ResProvider
) : FilterItemsUseCase() {

    override suspend fun run(params: FilterItemsUseCase.Params): List<ListItem> {
        return if (params.filter == resProvider.getString(R.string.all_filter)) {
            params.allItems
        } else {
            // Only BoxArtGrid and StandardGrid rows are rebuilt with copy, keeping entries whose
            // genre list holds the exact filter string; a grid left with no entries is still kept,
            // and other rows pass through unchanged.
            params.allItems.map { listItem ->
                when (listItem) {
                    is ListItem.BoxArtGrid -> listItem.copy(items = listItem.items.filter { item -> item.metaInfo.genresList.contains(params.filter) })
                    is ListItem.StandardGrid -> listItem.copy(items = listItem.items.filter { item -> item.metaInfo.genresList.contains(params.filter) })
                    else -> listItem
                }
            }
        }
    }
}
