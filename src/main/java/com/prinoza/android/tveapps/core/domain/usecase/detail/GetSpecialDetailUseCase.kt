/*
 * Loads a special by id from the detail repository and maps it to a Program.
 */
package com.prinoza.android.tveapps.core.domain.usecase.detail

import com.prinoza.android.tveapps.core.data.repository.detail.ProgramDetailRepository
import com.prinoza.android.tveapps.core.domain.mapper.common.SpecialToProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.model.program.Program
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetSpecialDetailUseCase(
    private val repository: ProgramDetailRepository,
    private val specialToProgramDomainMapper: SpecialToProgramDomainMapper,
) : UseCase<String, Program>() {
    /**
     * Same fetch-then-map shape as the movie detail; errors from either step are not caught here.
     */
    override suspend fun run(params: String): Program = specialToProgramDomainMapper(repository.getSpecial(params))
}
