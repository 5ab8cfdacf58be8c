/*
 * Builds a GetSeriesMyListUseCase for Koin from three dependencies in the scope: the config
 * repository, the playlist repository and the playlist domain mapper.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetSeriesMyListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSeriesMyListUseCaseFactory : Function2<Scope, ParametersHolder, GetSeriesMyListUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSeriesMyListUseCase {
        // Named arguments tie each lookup to its parameter, so reordering the constructor does not
        // break this call.
        return GetSeriesMyListUseCase(
            getConfigRepository = scope.get(),
            getPlayListRepository = scope.get(),
            playlistDomainMapper = scope.get(),
        )
    }
}
