/*
 * Gives a one-off read of the voice control setting by taking only the first value of the
 * repository's flow.
 */
package com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol

import com.prinoza.android.tveapps.core.data.repository.settings.VoiceControlRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import kotlinx.coroutines.flow.firstOrNull

class GetIsVoiceControlEnabledUseCase(
    private val voiceControlRepository: VoiceControlRepository,
) : UseCase<Unit, Boolean>() {

    override suspend fun run(params: Unit): Boolean {
        // An empty flow or a null first value falls back to true, so voice control counts as
        // enabled by default.
        return voiceControlRepository.isVoiceControlEnabled().firstOrNull() ?: true
    }

}
