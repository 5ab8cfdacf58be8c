package com.prinoza.android.tveapps.analytics.iterable

import org.json.JSONObject

/**
 * Narrow wrapper over the Iterable SDK call that IterableAnalytic makes.
 */
interface IterableAnalyticClient {
    fun trackEvent(eventName: String, dataFields: JSONObject? = null)
}
