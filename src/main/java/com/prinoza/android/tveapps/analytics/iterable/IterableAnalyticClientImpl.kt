package com.prinoza.android.tveapps.analytics.iterable

import com.iterable.iterableapi.IterableApi
import org.json.JSONObject

/**
 * Tracks through the Iterable SDK that IterableConfigurator has initialised.
 */
class IterableAnalyticClientImpl : IterableAnalyticClient {

    override fun trackEvent(eventName: String, dataFields: JSONObject?) {
        IterableApi.getInstance().track(eventName, dataFields)
    }
}
