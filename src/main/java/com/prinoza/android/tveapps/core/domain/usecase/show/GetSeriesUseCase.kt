/*
 * Loads a series from ShowRepository by the given string and turns the repository result into the
 * domain Series with SeriesDomainMapper.
 */
package com.prinoza.android.tveapps.core.domain.usecase.show

import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.mapper.show.SeriesDomainMapper
import com.prinoza.android.tveapps.core.domain.model.program.Series
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetSeriesUseCase(
    private val showRepository: ShowRepository,
    private val seriesDomainMapper: SeriesDomainMapper,
) : UseCase<String, Series>() {
    override suspend fun run(params: String): Series = seriesDomainMapper(showRepository.getSeries(params))
}
