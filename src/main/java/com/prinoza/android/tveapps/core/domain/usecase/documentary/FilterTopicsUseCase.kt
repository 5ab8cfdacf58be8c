/*
 * Narrows a screen's list to one filter: each StandardGrid keeps only the items whose
 * metaInfo.topic equals params.filter, and any other kind of list entry passes through untouched.
 */
package com.prinoza.android.tveapps.core.domain.usecase.documentary

import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.domain.usecase.common.FilterItemsUseCase

class FilterTopicsUseCase : FilterItemsUseCase() {

    override suspend fun run(params: FilterItemsUseCase.Params): List<ListItem> {
        return params.allItems.map { screen ->
            when (screen) {
                is ListItem.StandardGrid -> {
                    // Items are matched on topic, so a grid built by GetTopicDetailsUseCase keeps
                    // only its top-level programs when the filter is the all-filter label.
                    screen.copy(
                        items = screen.items.filter { it.metaInfo.topic == params.filter }
                    )
                }
                else -> {
                    screen
                }
            }
        }
    }

}
