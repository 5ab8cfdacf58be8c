/*
 * Bumps the stored video session count through AppStateRepository; any failure arrives as a failed
 * DataResult from UseCase.invoke.
 */
package com.prinoza.android.tveapps.core.domain.usecase.appstate

import com.prinoza.android.tveapps.core.data.repository.appstate.AppStateRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class IncrementVideoSessionCountUseCase(
    private val appStateRepository: AppStateRepository
) : UseCase<Unit, Unit>() {

    override suspend fun run(params: Unit) {
        appStateRepository.incrementVideoSessionCount()
    }

}
