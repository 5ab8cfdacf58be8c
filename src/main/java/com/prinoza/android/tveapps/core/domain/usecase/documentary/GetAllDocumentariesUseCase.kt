/*
 * Loads the documentary index screen, maps it to list items and builds genre filter chips for it.
 * The screen id comes from the brand config, with a fixed slug as fallback. The result starts with
 * the all-filter label applied.
 */
package com.prinoza.android.tveapps.core.domain.usecase.documentary

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.documentary.DocumentaryRepository
import com.prinoza.android.tveapps.core.domain.mapper.documentary.DocumentaryIndexDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import com.prinoza.android.tveapps.provider.ResProvider

class GetAllDocumentariesUseCase(
    private val documentaryRepository: DocumentaryRepository,
    private val documentaryIndexMapper: DocumentaryIndexDomainMapper,
    private val resProvider: ResProvider,
    private val configRepository: ConfigRepository
) : GetScreenUseCase() {

    override suspend fun run(params: Params): Result {
        val allFilter = resProvider.getString(R.string.all_filter)
        // A missing brand, screens block or documentary id all fall back to DEFAULT_SLAG.
        val screenId = configRepository.getConfig().brand?.screens?.documentaryScreenID ?: DEFAULT_SLAG
        val screenData = documentaryRepository.getAll(screenId)
        val mapped = documentaryIndexMapper(screenData)
        // Genres are read only from the first StandardGrid, then merged and de-duplicated in
        // first-seen order. For example, items with genres [A, B] and [B, C] give [all, A, B, C].
        // If there are no genres or no grid, the list is empty, with no all entry.
        val filters: List<String> = mapped.firstOrNull { it is ListItem.StandardGrid }
            ?.let { (it as ListItem.StandardGrid).items.map { it.metaInfo.genresList }.flatten().toSet().toList().takeIf { it.isNotEmpty() }?.let { listOf(allFilter) + it } }
            ?: emptyList()
        return Result(
            items = mapped,
            filters = filters,
            appliedFilter = allFilter
        )
    }

    companion object {
        private const val DEFAULT_SLAG = "svod-documentary-index"
    }
}
