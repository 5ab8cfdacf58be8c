/*
 * Ignores blank queries and trims the rest before saving, so " news " and "news" end up as one
 * entry.
 */
package com.prinoza.android.tveapps.core.domain.usecase.search

import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class SaveSearchQuerryUseCase(
    private val repository: ListSearchQuerrySharedPrefRepository
) : UseCase<String, Unit>() {
    override suspend fun run(params: String) {
        if (params.isNotBlank()) repository.saveQuery(params.trim())
    }
}
