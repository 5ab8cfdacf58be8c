/*
 * Turns logging off by reading the stored session, copying it with isEnableLogging false and
 * saving it back; every other field is kept.
 */
package com.prinoza.android.tveapps.core.domain.usecase.troubleshooting

import com.prinoza.android.tveapps.core.data.repository.troubleshooting.TroubleshootingRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class DisableTroubleshootingLoggingUseCase(
    private val troubleshootingRepository: TroubleshootingRepository
) : UseCase<Unit, Unit>() {
    override suspend fun run(params: Unit) {
        troubleshootingRepository.saveSession(troubleshootingRepository.getSession().copy(isEnableLogging = false))
    }
}
