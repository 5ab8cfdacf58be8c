/*
 * Loads an episode by id from the show repository and maps it to a Program.
 */
package com.prinoza.android.tveapps.core.domain.usecase.detail

import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.mapper.common.EpisodeToProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.model.program.Program
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetEpisodeDetailUseCase(
    private val repository: ShowRepository,
    private val episodeToProgramDomainMapper: EpisodeToProgramDomainMapper,
) : UseCase<String, Program>() {
    /**
     * Fetch, then map; a throw from the repository or the mapper is not caught here.
     */
    override suspend fun run(params: String): Program = episodeToProgramDomainMapper(repository.getEpisode(params))
}
