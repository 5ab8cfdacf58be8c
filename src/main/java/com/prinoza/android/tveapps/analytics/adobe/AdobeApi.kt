package com.prinoza.android.tveapps.analytics.adobe

import com.prinoza.android.tveapps.analytics.data.Event

/**
 * Narrow wrapper over the Adobe Mobile calls; the event names the action or state.
 */
interface AdobeApi {
    fun trackAction(contextData: Map<String, Any?>, event: Event)
    fun trackState(contextData: Map<String, Any?>, event: Event)
}
