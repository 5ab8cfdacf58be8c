/*
 * Exposes the voice control setting as a Flow, so callers see each change rather than a single
 * read.
 */
package com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol

import com.prinoza.android.tveapps.core.data.repository.settings.VoiceControlRepository
import kotlinx.coroutines.flow.Flow

class ObserveIsVoiceControlEnabledUseCase(
    private val voiceControlRepository: VoiceControlRepository,
) {
    operator fun invoke(params: Unit): Flow<Boolean> = voiceControlRepository.isVoiceControlEnabled()
}
