package com.prinoza.android.tveapps.app.feature.player

import com.prinoza.android.tveapps.core.domain.model.voicecommand.VoiceCommand

private val VoiceCommand.command: String
    get() = when (this) {
        is VoiceCommand.Seek -> "Seek Video $seekDelta"
        // Play and Pause both map to "Play Video". Any other command yields "".
        VoiceCommand.Play, VoiceCommand.Pause -> "Play Video"
        VoiceCommand.Restart -> "Restart Video"
        else -> ""
    }
