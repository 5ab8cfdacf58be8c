/*
 * Backs AmplitudeApi with the shared Amplitude client. The constructor initializes that client
 * once with the api key, user id and platform from the params. Each method then hands its
 * arguments straight to the client.
 */
package com.prinoza.android.tveapps.analytics.amplitude

import android.content.Context
import com.prinoza.android.tveapps.analytics.data.AmplitudeParams
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import org.json.JSONObject

class AmplitudeApiImpl(context: Context, params: AmplitudeParams) : AmplitudeApi {

    private val client: AmplitudeClient =
        Amplitude.getInstance().initialize(context, params.apiKey, params.userId, params.platform, false)

    override fun logEvent(eventType: String, eventProperties: JSONObject?) {
        client.logEvent(eventType, eventProperties)
    }

    override fun setUserId(userId: String?, startNewSession: Boolean) {
        client.setUserId(userId, startNewSession)
    }

    /**
     * Returns whatever id the client currently holds.
     */
    override fun getUserId(): String? = client.userId

    override fun setUserProperties(userProperties: JSONObject) {
        client.setUserProperties(userProperties)
    }
}
