package com.prinoza.android.tveapps.core.domain.usecase.privacypolicy

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import kotlinx.coroutines.flow.first

/**
 * Returns false when SourcePoint is disabled in the config, without calling
 * policyRepository.isCcpaApplies(); otherwise returns its first emitted value.
 */
class IsCcpaApplicableUseCase(
    private val policyRepository: PolicyRepository,
    private val configRepository: ConfigRepository,
) : UseCase<Unit, Boolean>() {

    override suspend fun run(params: Unit): Boolean {
        val config = configRepository.getConfig()
        // A missing vendor or sourcepoint entry counts as disabled.
        val isSourcePointEnabled = config.vendor?.sourcepoint?.enabled ?: false
        if (!isSourcePointEnabled) return false
        // first() suspends until the repository emits, and throws NoSuchElementException if the
        // flow completes without emitting.
        return policyRepository.isCcpaApplies().first()
    }
}
