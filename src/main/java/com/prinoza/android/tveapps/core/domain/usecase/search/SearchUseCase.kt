/*
 * Runs the four searches concurrently inside coroutineScope, so a failure in any one cancels the
 * others and is thrown from run. Programs are joined as series, then movies, then specials. Any
 * program the mapper turns into null is dropped. Topics are mapped and appended last, and
 * searchDomainMapper builds the single ListItem from the result.
 */
package com.prinoza.android.tveapps.core.domain.usecase.search

import com.prinoza.android.tveapps.core.data.repository.documentary.DocumentaryRepository
import com.prinoza.android.tveapps.core.data.repository.movie.MovieRepository
import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.search.SearchDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.topic.TopicDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Searches series, movies, specials and topics at once; results keep that order.
 */
class SearchUseCase(
    private val movieRepository: MovieRepository,
    private val seriesRepository: ShowRepository,
    private val documentariesRepository: DocumentaryRepository,
    private val programDomainMapper: ProgramDomainMapper,
    private val topicDomainMapper: TopicDomainMapper,
    private val searchDomainMapper: SearchDomainMapper,
) : UseCase<String, ListItem>() {
    override suspend fun run(params: String): ListItem = coroutineScope {
        val series = async { seriesRepository.search(params) }
        val movies = async { movieRepository.search(params) }
        val specials = async { documentariesRepository.searchSpecials(params) }
        val topics = async { documentariesRepository.searchTopics(params) }
        // Awaiting in this order fixes the result order, whichever search finishes first.
        val programs = (series.await() + movies.await() + specials.await()).mapNotNull { programDomainMapper(it) }
        searchDomainMapper(programs + topics.await().map { topicDomainMapper(it) })
    }
}
