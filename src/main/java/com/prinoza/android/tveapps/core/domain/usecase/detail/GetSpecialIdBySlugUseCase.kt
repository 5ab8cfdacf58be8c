/*
 * Resolves a special's slug to its id.
 */
package com.prinoza.android.tveapps.core.domain.usecase.detail

import com.prinoza.android.tveapps.core.data.repository.detail.ProgramDetailRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetSpecialIdBySlugUseCase(
    private val detailRepository: ProgramDetailRepository
) : UseCase<String, String>() {
    /**
     * Passes the slug straight to the repository, with no mapping or checks here.
     */
    override suspend fun run(params: String): String = detailRepository.getSpecialIdBySlug(params)
}
