/*
 * Resolves a series slug to its series ID through ShowRepository, passing the slug exactly as
 * given.
 */
package com.prinoza.android.tveapps.core.domain.usecase.show

import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetSeriesIDBySlugUseCase(
    private val showRepository: ShowRepository
) : UseCase<String, String>() {
    override suspend fun run(params: String): String = showRepository.getSeriesIDBySlug(params)
}
