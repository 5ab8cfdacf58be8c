/*
 * Closed set of voice commands, so a `when` over VoiceCommand can be exhaustive; only search, play
 * and seek variants carry data.
 */
package com.prinoza.android.tveapps.core.domain.model.voicecommand

sealed class VoiceCommand {
    class SearchAndDisplayResults(val searchTerm: String) : VoiceCommand()
    class SearchAndPlay(val uri: String, val season: Int?, val episode: Int?) : VoiceCommand()
    class Seek(val seekDelta: Long) : VoiceCommand()
    object Pause : VoiceCommand()
    object Next : VoiceCommand()
    object Restart : VoiceCommand()
    object Play : VoiceCommand()
}
