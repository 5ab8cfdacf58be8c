/*
 * Loads a season and maps it to the domain Season model. The raw String params is passed unchanged
 * to the repository's getSeason.
 */
package com.prinoza.android.tveapps.core.domain.usecase.show

import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.mapper.show.SeasonDomainMapper
import com.prinoza.android.tveapps.core.domain.model.program.Season
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetSeriesSeasonUseCase(
    private val showRepository: ShowRepository,
    private val seasonDomainMapper: SeasonDomainMapper
) : UseCase<String, Season>() {

    override suspend fun run(params: String) =
            seasonDomainMapper(showRepository.getSeason(params))
}
