/*
 * Returns the stored troubleshooting session, which records whether it is alive, whether a ticket
 * is attached and whether logging is on.
 */
package com.prinoza.android.tveapps.core.domain.usecase.troubleshooting

import com.prinoza.android.tveapps.core.data.repository.troubleshooting.TroubleshootingInfo
import com.prinoza.android.tveapps.core.data.repository.troubleshooting.TroubleshootingRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetTroubleshootingSessionUseCase(
    private val troubleshootingRepository: TroubleshootingRepository
) : UseCase<Unit, TroubleshootingInfo>() {
    override suspend fun run(params: Unit): TroubleshootingInfo = troubleshootingRepository.getSession()
}
