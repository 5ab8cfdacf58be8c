/*
 * Collector wrapper that drops search voice commands and forwards all other values to the wrapped
 * collector. The filtering works on every emitted value and needs no state.
 */
package com.prinoza.android.tveapps.app.feature.player

import com.prinoza.android.tveapps.core.common.SingleEvent
import com.prinoza.android.tveapps.core.domain.model.voicecommand.VoiceCommand
import kotlinx.coroutines.flow.FlowCollector

// Passes on every voice command except the search ones.
class SpecialFilterCollector<T>(private val collector: FlowCollector<T>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value is taken to be a SingleEvent of VoiceCommand.
        val singleEvent = value as SingleEvent<VoiceCommand>
        // Uses contentWithoutFlagging, not the contentIfNotHandled read that the fragment performs
        // later on forwarded events.
        if (singleEvent.contentWithoutFlagging !is VoiceCommand.SearchAndPlay &&
            singleEvent.contentWithoutFlagging !is VoiceCommand.SearchAndDisplayResults)
            collector.emit(value)
    }
}
