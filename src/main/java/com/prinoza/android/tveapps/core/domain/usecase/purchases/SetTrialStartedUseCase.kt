/*
 * Marks in SubscribeRepository that the trial has started; it takes no value, so it cannot clear
 * the mark.
 */
package com.prinoza.android.tveapps.core.domain.usecase.purchases

import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class SetTrialStartedUseCase(
    private val subscribeRepository: SubscribeRepository
) : UseCase<Unit, Unit>() {
    override suspend fun run(params: Unit) {
        subscribeRepository.setTrialStarted()
    }
}
