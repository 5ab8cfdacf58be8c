/*
 * Maps a broadcast voice directive to one VoiceCommand and passes it to the voice command
 * repository. The directive name picks the case, and the payload's entities array, keyed by type,
 * supplies titles, uris, seasons and episodes. A SearchAndPlay without a Video entity returns
 * before any command is sent.
 */
package com.prinoza.android.tveapps.app.feature.universalsearch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.prinoza.android.tveapps.core.data.repository.voicecommand.VoiceCommandRepository
import com.prinoza.android.tveapps.core.domain.model.voicecommand.VoiceCommand
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Receives the directives that the Fire TV voice agent (Video Skills Kit, app-only integration)
 * broadcasts and hands them on as voice commands. Directives without a [VoiceCommand] case are
 * ignored.
 */
internal class AlexaDirectiveReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Resolved through Koin on first use in onReceive.
     */
    private val voiceCommandRepository: VoiceCommandRepository by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // A missing payload extra is read as an empty object, so entities falls back to an empty
        // array.
        val payload = JSONObject(intent.getStringExtra(EXTRA_DIRECTIVE_PAYLOAD) ?: "{}")
        val entities = payload.optJSONArray("entities") ?: JSONArray()
        // Entity type to the entity, e.g. "Video" to the title with its catalogue uri.
        val entity = (0 until entities.length()).map(entities::getJSONObject).associateBy { it.optString("type") }
        // If a type appears twice, the last entity wins. Without a searchText object, the search
        // text joins the entity values with spaces, e.g. a Video "Foo" and a Season "2" give "Foo
        // 2". Season and episode values that are not integers become null.
        val command = when (intent.getStringExtra(EXTRA_DIRECTIVE_NAME)) {
            "SearchAndDisplayResults" -> VoiceCommand.SearchAndDisplayResults(
                payload.optJSONObject("searchText")?.optString("transcribed")
                    ?: entity.values.joinToString(" ") { it.optString("value") }
            )
            "SearchAndPlay" -> VoiceCommand.SearchAndPlay(
                uri = entity["Video"]?.optString("uri") ?: return,
                season = entity["Season"]?.optString("value")?.toIntOrNull(),
                episode = entity["Episode"]?.optString("value")?.toIntOrNull(),
            )
            "AdjustSeekPosition" -> VoiceCommand.Seek(payload.getLong("deltaPositionMilliseconds"))
            "Pause" -> VoiceCommand.Pause
            "Play" -> VoiceCommand.Play
            "Next" -> VoiceCommand.Next
            "StartOver" -> VoiceCommand.Restart
            else -> return
        }
        voiceCommandRepository.onVoiceCommand(command)
    }

    companion object {
        /**
         * Intent extra keys set by the voice agent: the directive name and its JSON payload.
         */
        const val EXTRA_DIRECTIVE_NAME = "com.amazon.alexa.vsk_app_agent_api.EXTRA_DIRECTIVE_NAME"
        const val EXTRA_DIRECTIVE_PAYLOAD = "com.amazon.alexa.vsk_app_agent_api.EXTRA_DIRECTIVE_PAYLOAD"
    }
}
