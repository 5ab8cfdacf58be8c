/*
 * Fetches one episode by its ID and converts the repository record into the domain Episode model.
 */
package com.prinoza.android.tveapps.core.domain.usecase.show

import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import com.prinoza.android.tveapps.core.domain.mapper.show.EpisodeDomainMapper
import com.prinoza.android.tveapps.core.domain.model.program.Episode
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetEpisodeUseCase(
    private val episodeDomainMapper: EpisodeDomainMapper,
    private val showRepository: ShowRepository
) : UseCase<GetEpisodeUseCase.Params, Episode>() {

    override suspend fun run(params: Params): Episode {
        // A null from the repository becomes an EmptyResponseException naming the ID, so callers
        // never receive a null Episode.
        val episode = showRepository.getEpisode(params.episodeId) ?: throw EmptyResponseException(
            "Episode with id=${params.episodeId} haven't found."
        )
        // Mapping runs only after the null check, so the mapper always receives a non-null
        // episode.
        return episodeDomainMapper(episode)
    }

    data class Params(
        val episodeId: String
    )
}
