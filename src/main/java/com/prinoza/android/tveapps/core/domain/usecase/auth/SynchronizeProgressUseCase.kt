/*
 * Wraps a single call to the Pulse API service's merge as a use case that takes no input and
 * returns nothing.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.remote.pulse.PulseApiService

class SynchronizeProgressUseCase(
    private val pulseApiService: PulseApiService,
) : UseCase<Unit, Unit>() {
    override suspend fun run(params: Unit) {
        pulseApiService.merge()
    }
}
