/*
 * Holds only the latest voice command in a StateFlow, wrapped in SingleEvent. A new collector gets
 * the current value at once, so one command may reach several screens.
 */
package com.prinoza.android.tveapps.core.data.repository.voicecommand

import com.prinoza.android.tveapps.core.common.SingleEvent
import com.prinoza.android.tveapps.core.domain.model.voicecommand.VoiceCommand
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The last voice command received, as an event each screen may handle once.
 */
class VoiceCommandRepository {
    /**
     * Null until the first command arrives.
     */
    private val _voiceCommands = MutableStateFlow<SingleEvent<VoiceCommand>?>(null)
    val voiceCommands: StateFlow<SingleEvent<VoiceCommand>?> = _voiceCommands.asStateFlow()

    fun onVoiceCommand(command: VoiceCommand) {
        // Each call replaces the previous value, so a command not yet handled is lost when another
        // one arrives.
        _voiceCommands.value = SingleEvent(command)
    }
}
