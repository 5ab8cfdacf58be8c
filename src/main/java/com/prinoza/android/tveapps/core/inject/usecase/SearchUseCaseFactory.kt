/*
 * Builds a SearchUseCase for Koin. It resolves the movie, series and documentaries repositories
 * and the topic and search mappers from the scope, but constructs its ProgramDomainMapper here.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.usecase.search.SearchUseCase
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchUseCaseFactory : Function2<Scope, ParametersHolder, SearchUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchUseCase {
        // The program mapper is a fresh instance on each call rather than a Koin binding. Its
        // resource provider still comes from the scope, and its image URL type is chosen by
        // reading BuildProvider.brand at call time.
        return SearchUseCase(
            movieRepository = scope.get(),
            seriesRepository = scope.get(),
            documentariesRepository = scope.get(),
            programDomainMapper = ProgramDomainMapper(
                resProvider = scope.get(),
                // LMC shows box art, other brands the 16x19 preview
                imageUrlType = if (scope.get<BuildProvider>().brand == Brand.LMC) ProgramDomainMapper.ImageUrlType.BOX_ART
                else ProgramDomainMapper.ImageUrlType.PREVIEW_16X19,
            ),
            topicDomainMapper = scope.get(),
            searchDomainMapper = scope.get(),
        )
    }
}
