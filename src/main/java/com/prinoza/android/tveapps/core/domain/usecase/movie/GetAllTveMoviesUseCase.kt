/*
 * Builds the TVE movies screen as a single LifetimeNetworks item holding two mapped lists. The
 * Lifetime list is always fetched, using the configured movies screen ID or the fixed slug. The
 * LMN list is fetched with its configured slug only when params.loadLMN is set, and stays empty
 * otherwise. Each fetch passes its network name to the repository.
 */
package com.prinoza.android.tveapps.core.domain.usecase.movie

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.movie.MovieRepository
import com.prinoza.android.tveapps.core.domain.mapper.movie.MovieIndexDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase

class GetAllTveMoviesUseCase(
    private val repository: MovieRepository,
    private val mapper: MovieIndexDomainMapper,
    private val configRepository: ConfigRepository
) : GetAllMoviesUseCase() {

    override suspend fun run(params: Params): Result {
        val slug = configRepository.getConfig().brand?.screens?.moviesScreenID ?: SLUG
        val tveMovies = mapper(repository.getAllMovies(slug, NETWORK_LIFETIME))
        val lmnMovies = if (params.loadLMN) {
            val lmnSlug = configRepository.getConfig().brand?.screens?.LMNMoviesSlug ?: ""
            mapper(repository.getAllMovies(lmnSlug, NETWORK_LMN))
        } else {
            emptyList()
        }
        return Result(
            items = listOf(ListItem.LifetimeNetworks(tveMovies, lmnMovies))
        )
    }

    companion object {
        /**
         * Public so that GetMoviePromoUseCase can match these network names when choosing a promo.
         */
        const val NETWORK_LIFETIME = "Lifetime"
        const val NETWORK_LMN = "LMN"
        const val SLUG = "streaming-platforms-movie-index-screen"
    }
}
