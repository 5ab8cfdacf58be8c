/*
 * Loads the SVOD movies index and derives genre filters from it. The slug is the brand config's
 * movies screen ID, or the fixed SVOD slug if that is missing. The fetched screen is mapped to
 * list items. The genre list is built only from the first box-art grid. The localized "all" label
 * is returned twice: as the first filter and as its own Result field.
 */
package com.prinoza.android.tveapps.core.domain.usecase.movie

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.movie.MovieRepository
import com.prinoza.android.tveapps.core.domain.mapper.movie.MovieIndexDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import com.prinoza.android.tveapps.provider.ResProvider

class GetAllSvodMoviesUseCase(
    private val repository: MovieRepository,
    private val mapper: MovieIndexDomainMapper,
    private val resProvider: ResProvider,
    private val configRepository: ConfigRepository
) : GetAllMoviesUseCase() {

    override suspend fun run(params: Params): Result {
        val allFilter = resProvider.getString(R.string.all_filter)

        val slug = configRepository.getConfig().brand?.screens?.moviesScreenID ?: SLUG
        val movies = mapper(repository.getAllMovies(slug))
        // Distinct genres of the first grid, prefixed with the "all" filter
        val genres = (movies.firstOrNull { it is ListItem.BoxArtGrid } as? ListItem.BoxArtGrid)
            ?.items
            ?.map { it.metaInfo.genresList }
            ?.flatten()
            ?.toSet()
            ?.toList()
            ?.takeIf { it.isNotEmpty() }
            ?.let { listOf(allFilter) + it }
            ?: emptyList()

        // Example: grid items with genres [Drama, Comedy] and [Drama] give [all, Drama, Comedy],
        // since toSet keeps first-seen order. No grid, or a grid with no genres, gives an empty
        // list rather than just the "all" label.
        return Result(movies, genres, allFilter)
    }

    companion object {
        private const val SLUG = "svod-movie-index"
    }
}
