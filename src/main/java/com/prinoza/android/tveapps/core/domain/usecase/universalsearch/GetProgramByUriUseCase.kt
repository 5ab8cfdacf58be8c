/*
 * Looks a program up by its URI in ProgramRepository and maps it to a WatchItem.
 */
package com.prinoza.android.tveapps.core.domain.usecase.universalsearch

import com.prinoza.android.tveapps.core.data.repository.program.ProgramRepository
import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/**
 * The program a universal search or voice URI names.
 */
class GetProgramByUriUseCase(
    private val repository: ProgramRepository,
    private val programDomainMapper: ProgramDomainMapper,
) : UseCase<GetProgramByUriUseCase.Params, WatchItem>() {

    /**
     * Wraps the URI alone.
     */
    data class Params(val uri: String)

    /**
     * When the mapper returns null, the call fails with EmptyResponseException instead of
     * returning null.
     */
    override suspend fun run(params: Params): WatchItem =
        programDomainMapper(repository.getProgramByUri(params.uri)) ?: throw EmptyResponseException()
}
