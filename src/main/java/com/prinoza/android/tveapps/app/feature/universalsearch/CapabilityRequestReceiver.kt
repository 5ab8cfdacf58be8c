/*
 * Answers a capability-request broadcast by launching a coroutine that sends this app's partner id
 * and app name, both read from string resources, through the injected use case.
 */
package com.prinoza.android.tveapps.app.feature.universalsearch

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.SendCapabilitiesUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class CapabilityRequestReceiver : BroadcastReceiver(), KoinComponent {

    private val sendCapabilitiesUseCase: SendCapabilitiesUseCase by inject()

    @SuppressLint("CheckResult")
    override fun onReceive(context: Context, intent: Intent) {
        // A new scope is created on every broadcast and is never cancelled, and onReceive returns
        // before the send finishes. SupervisorJob keeps a failing child from cancelling the rest
        // of the scope.
        val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        coroutineScope.launch {
            sendCapabilitiesUseCase.invoke(
                params = SendCapabilitiesUseCase.Params(
                    partnerId = context.getString(R.string.universal_search_partner_id),
                    partnerName = context.getString(R.string.app_name)
                ),
            )
        }
    }
}
