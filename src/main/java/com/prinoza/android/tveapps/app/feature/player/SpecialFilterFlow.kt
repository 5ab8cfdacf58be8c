/*
 * Wraps a voice command flow so that each collection goes through SpecialFilterCollector, which
 * removes search commands.
 */
package com.prinoza.android.tveapps.app.feature.player

import com.prinoza.android.tveapps.core.common.SingleEvent
import com.prinoza.android.tveapps.core.domain.model.voicecommand.VoiceCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialFilterFlow(private val upstream: Flow<SingleEvent<VoiceCommand>>):
    Flow<SingleEvent<VoiceCommand>> {
    override suspend fun collect(collector: FlowCollector<SingleEvent<VoiceCommand>>) {
        // The upstream is collected again each time this flow is collected.
        upstream.collect(SpecialFilterCollector(collector))
    }
}
