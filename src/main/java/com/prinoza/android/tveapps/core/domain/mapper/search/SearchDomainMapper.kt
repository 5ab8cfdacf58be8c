/*
 * Wraps a list of search results in one grid ListItem whose kind is fixed by the ListItemType
 * given at construction. The standard grid is given an empty title, and the box-art grid takes
 * only the items.
 */
package com.prinoza.android.tveapps.core.domain.mapper.search

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem

class SearchDomainMapper(
    private val listItemType: ListItemType,
) : DomainMapper<List<WatchItem>, ListItem> {

    override fun invoke(model: List<WatchItem>): ListItem {
        return when (listItemType) {
            ListItemType.STANDARD -> ListItem.StandardGrid(title = "", items = model)
            ListItemType.BOX_ART -> ListItem.BoxArtGrid(items = model)
        }
    }

    enum class ListItemType {
        BOX_ART,
        STANDARD,
    }
}
