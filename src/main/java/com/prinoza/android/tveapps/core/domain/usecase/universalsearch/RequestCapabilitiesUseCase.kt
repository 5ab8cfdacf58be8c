/*
 * Sends a broadcast restricted to the app's own package, so only this app's receiver for the
 * action can get it.
 */
package com.prinoza.android.tveapps.core.domain.usecase.universalsearch

import android.content.Context
import android.content.Intent
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.provider.BuildProvider

/**
 * Asks the app's capability receiver to report again, after the sign-in state changed.
 */
class RequestCapabilitiesUseCase(
    private val context: Context,
    private val buildProvider: BuildProvider,
) : UseCase<Unit, Unit>() {
    override suspend fun run(params: Unit) {
        // The svod extra tells the receiver whether this is an SVOD build.
        context.sendBroadcast(
            Intent(ACTION_CAPABILITY_REQUEST)
                .setPackage(context.packageName)
                .putExtra(EXTRA_SVOD, buildProvider.isSVODBuild())
        )
    }

    companion object {
        const val ACTION_CAPABILITY_REQUEST = "com.amazon.alexa.vsk_app_agent_api.ACTION_REPORT_CAPABILITIES"
        const val EXTRA_SVOD = "svod"
    }
}
