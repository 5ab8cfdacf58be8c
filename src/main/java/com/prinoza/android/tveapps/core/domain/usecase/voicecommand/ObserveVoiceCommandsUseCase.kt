/*
 * Passes VoiceCommandRepository's command flow through unchanged; each command arrives wrapped in
 * a SingleEvent, and the flow may emit null.
 */
package com.prinoza.android.tveapps.core.domain.usecase.voicecommand

import com.prinoza.android.tveapps.core.common.SingleEvent
import com.prinoza.android.tveapps.core.data.repository.voicecommand.VoiceCommandRepository
import com.prinoza.android.tveapps.core.domain.model.voicecommand.VoiceCommand
import kotlinx.coroutines.flow.Flow

class ObserveVoiceCommandsUseCase(
    private val voiceCommandRepository: VoiceCommandRepository,
) {
    operator fun invoke(params: Unit): Flow<SingleEvent<VoiceCommand>?> = voiceCommandRepository.voiceCommands
}
