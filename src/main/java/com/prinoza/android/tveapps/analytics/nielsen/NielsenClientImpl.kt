/*
 * Adapts NielsenClient to the Nielsen AppSdk. The AppSdk is built once on construction from the
 * app info in NielsenParams, and each method passes its argument straight to the matching AppSdk
 * call.
 */
package com.prinoza.android.tveapps.analytics.nielsen

import android.content.Context
import com.nielsen.app.sdk.AppSdk
import com.prinoza.android.tveapps.analytics.JSONObject
import com.prinoza.android.tveapps.analytics.data.NielsenParams
import org.json.JSONObject

class NielsenClientImpl(context: Context, params: NielsenParams) : NielsenClient {

    private val appSdk = AppSdk(context, JSONObject {
        put("appid", params.appId)
        put("appname", params.brandName)
        put("sfcode", params.titleVersion)
        put("nol_devDebug", params.logLevel)
    })

    override fun play(channelName: String) {
        // The channel name is wrapped in a JSON object under channelName.
        appSdk.play(JSONObject { put("channelName", channelName) })
    }

    override fun loadMetadata(metadata: JSONObject) {
        appSdk.loadMetadata(metadata)
    }

    override fun setPlayheadPosition(position: Long) {
        appSdk.setPlayheadPosition(position)
    }

    override fun stop() {
        appSdk.stop()
    }

    override fun end() {
        appSdk.end()
    }
}
