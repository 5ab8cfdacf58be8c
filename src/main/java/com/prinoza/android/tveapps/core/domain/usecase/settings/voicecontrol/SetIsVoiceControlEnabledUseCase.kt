/*
 * Writes the voice control setting. The Boolean given as params goes straight to the repository,
 * and the use case returns nothing.
 */
package com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol

import com.prinoza.android.tveapps.core.data.repository.settings.VoiceControlRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class SetIsVoiceControlEnabledUseCase(
    private val voiceControlRepository: VoiceControlRepository,
) : UseCase<Boolean, Unit>() {

    override suspend fun run(params: Boolean) {
        voiceControlRepository.setIsVoiceControlEnabled(params)
    }

}
