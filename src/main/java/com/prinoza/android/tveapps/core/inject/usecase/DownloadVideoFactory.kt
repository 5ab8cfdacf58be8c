/*
 * Assembles DownloadVideoUseCase for Koin from five dependencies resolved from the scope: a
 * downloads repository, three other use cases and a Moshi instance.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.downloads.DownloadVideoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for the [DownloadVideoUseCase] use case.
 */
internal object DownloadVideoFactory : (Scope, ParametersHolder) -> DownloadVideoUseCase {
    /**
     * All five dependencies are looked up on every call, so each must be registered in or visible
     * from this scope before the first resolution.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): DownloadVideoUseCase =
        DownloadVideoUseCase(
            downloadsRepository = scope.get(),
            getVideoDetailsUseCase = scope.get(),
            getCDNDecisionUseCase = scope.get(),
            buildFinalPlayerUrlUseCase = scope.get(),
            moshi = scope.get()
        )
}
