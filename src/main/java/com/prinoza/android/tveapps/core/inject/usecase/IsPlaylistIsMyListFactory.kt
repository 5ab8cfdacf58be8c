/*
 * Builds IsPlaylistIsMyListUseCase for Koin, giving it the resProvider that the scope resolves.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.video.IsPlaylistIsMyListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for the [IsPlaylistIsMyListUseCase] use case.
 */
internal object IsPlaylistIsMyListFactory : (Scope, ParametersHolder) -> IsPlaylistIsMyListUseCase {
    /**
     * Parameters passed at the call site are dropped, so only the scope's registrations shape the
     * result.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): IsPlaylistIsMyListUseCase = IsPlaylistIsMyListUseCase(
        resProvider = scope.get()
    )
}
