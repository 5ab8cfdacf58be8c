/*
 * Loads a movie by id from the detail repository and maps it to a Program.
 */
package com.prinoza.android.tveapps.core.domain.usecase.detail

import com.prinoza.android.tveapps.core.data.repository.detail.ProgramDetailRepository
import com.prinoza.android.tveapps.core.domain.mapper.common.MovieToProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.model.program.Program
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetMovieDetailUseCase(
    private val repository: ProgramDetailRepository,
    private val movieToProgramDomainMapper: MovieToProgramDomainMapper,
) : UseCase<String, Program>() {
    /**
     * The id goes straight to getMovie; errors from either step are not caught here.
     */
    override suspend fun run(params: String): Program = movieToProgramDomainMapper(repository.getMovie(params))
}
