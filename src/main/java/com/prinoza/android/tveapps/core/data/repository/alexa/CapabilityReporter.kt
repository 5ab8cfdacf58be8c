package com.prinoza.android.tveapps.core.data.repository.alexa

import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Tells the voice agent which controls the app answers to; each capability is a raw JSON resource.
 */
object CapabilityReporter : KoinComponent {
    const val ACTION_UPDATE_CAPABILITIES = "com.amazon.alexa.vsk.UPDATE_CAPABILITIES"
    const val EXTRA_CAPABILITIES = "capabilities"

    private val context: Context by inject()

    fun updateCapabilities(capabilities: List<Int>) {
        val json = capabilities.map { id ->
            context.resources.openRawResource(id).bufferedReader().use { it.readText() }
        }
        context.sendBroadcast(
            Intent(ACTION_UPDATE_CAPABILITIES).putStringArrayListExtra(EXTRA_CAPABILITIES, ArrayList(json))
        )
    }
}
