package com.prinoza.android.tveapps.core.domain.usecase.common

import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/**
 * Narrows the grids of a screen to the items that match the filter.
 */
abstract class FilterItemsUseCase : UseCase<FilterItemsUseCase.Params, List<ListItem>>() {
    data class Params(
        val allItems: List<ListItem>,
        val filter: String
    )
}
