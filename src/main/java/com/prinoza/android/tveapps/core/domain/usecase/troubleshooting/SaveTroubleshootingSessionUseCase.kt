/*
 * Replaces the stored troubleshooting session with a new live one.
 */
package com.prinoza.android.tveapps.core.domain.usecase.troubleshooting

import com.prinoza.android.tveapps.core.data.repository.troubleshooting.TroubleshootingInfo
import com.prinoza.android.tveapps.core.data.repository.troubleshooting.TroubleshootingRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/**
 * true opens a new session; false attaches the support ticket and turns logging on.
 */
class SaveTroubleshootingSessionUseCase(
    private val troubleshootingRepository: TroubleshootingRepository
) : UseCase<Boolean, Unit>() {
    /**
     * Nothing stored earlier is kept: true saves ticket and logging both off, false saves both on.
     */
    override suspend fun run(params: Boolean) {
        troubleshootingRepository.saveSession(
            TroubleshootingInfo(isSessionAlive = true, isTicketAttached = !params, isEnableLogging = !params)
        )
    }
}
