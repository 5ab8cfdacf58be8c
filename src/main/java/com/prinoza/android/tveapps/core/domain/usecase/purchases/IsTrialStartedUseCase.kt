/*
 * Returns whether a trial has been started, as SubscribeRepository records it;
 * SetTrialStartedUseCase is the use case that sets that mark.
 */
package com.prinoza.android.tveapps.core.domain.usecase.purchases

import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class IsTrialStartedUseCase(
    private val subscribeRepository: SubscribeRepository
) : UseCase<Unit, Boolean>() {
    override suspend fun run(params: Unit): Boolean = subscribeRepository.isTrialStarted()
}
