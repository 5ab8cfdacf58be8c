/*
 * Sets up the Adobe Mobile SDK for analytics setups that include Heartbeat or Adobe parameters.
 * configure passes the SDK the Koin-injected Android context and the debug flag. When Adobe
 * parameters are present, it also replaces the SDK's configuration with a JSON stream built from
 * them. Because `context` is injected lazily, Koin must be started before configure is called.
 */
package com.prinoza.android.tveapps.analytics.adobe

import android.content.Context
import com.adobe.mobile.Config
import com.prinoza.android.tveapps.analytics.data.AdobeCommonConfiguratorParams
import com.prinoza.android.tveapps.analytics.data.AdobeParams
import com.prinoza.android.tveapps.analytics.data.AnalyticCommonConfigurator
import com.prinoza.android.tveapps.analytics.data.AnalyticParams
import com.prinoza.android.tveapps.analytics.data.HeartbeatParams
import java.io.ByteArrayInputStream
import java.io.InputStream
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class AdobeCommonConfigurator(val params: AdobeCommonConfiguratorParams) :
    AnalyticCommonConfigurator<AdobeCommonConfiguratorParams>(), KoinComponent {

    private val context: Context by inject()

    override fun hasCompatibleAnalytics(params: List<AnalyticParams>): Boolean {
        // Returns true at the first Heartbeat or Adobe entry, and an empty list gives false.
        return params.any { it is HeartbeatParams || it is AdobeParams }
    }

    override fun configure() {
        Config.setContext(context)
        Config.setDebugLogging(params.isDebug)
        // With null Adobe parameters no override stream is passed, so only the context and the
        // logging flag are set.
        params.params?.let {
            Config.overrideConfigStream(createConfigInputStream(it))
        }
    }

    // Builds the Adobe SDK configuration JSON in place of a bundled config file.
    @Suppress("MagicNumber")
    private fun createConfigInputStream(params: AdobeParams): InputStream {
        val setup = JSONObject()

        setup.put("marketingCloud", JSONObject().apply {
            put("org", params.marketingCloudOrgId)
        })
        setup.put("target", JSONObject().apply {
            put("clientCode", "")
            put("timeout", 5)
        })
        setup.put("analytics", JSONObject().apply {
            put("rsids", params.reportSuite)
            put("server", params.trackingServer)
            put("ssl", true)
            put("offlineEnabled", true)
            put("charset", "UTF-8")
            put("lifecycleTimeout", 300)
            put("privacyDefault", "optedin")
            put("batchLimit", 0)
            put("timezone", "EDT")
            // The offset is in minutes, -240 being UTC-4 to match the "EDT" zone above.
            put("timezoneOffset", -240)
            put("referrerTimeout", 0)
            put("backdateSessionInfo", false)
            put("poi", JSONArray())
        })

        // `this.params` is needed because the function argument `params` shadows the constructor
        // property that holds `isDebug`.
        if (this.params.isDebug) {
            Timber.d("setup:\n${setup.toString(2)}")
        }

        // Serialised without indentation and encoded as UTF-8, which matches the charset declared
        // in the analytics block.
        return ByteArrayInputStream(setup.toString().toByteArray(Charsets.UTF_8))
    }
}
