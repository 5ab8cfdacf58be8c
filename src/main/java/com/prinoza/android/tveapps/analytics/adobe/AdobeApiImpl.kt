package com.prinoza.android.tveapps.analytics.adobe

import com.adobe.mobile.Analytics
import com.prinoza.android.tveapps.analytics.data.Event

/**
 * Sends through the Adobe Mobile SDK that AdobeCommonConfigurator has configured.
 */
class AdobeApiImpl : AdobeApi {

    override fun trackAction(contextData: Map<String, Any?>, event: Event) {
        Analytics.trackAction(event.eventName, contextData)
    }

    override fun trackState(contextData: Map<String, Any?>, event: Event) {
        Analytics.trackState(event.eventName, contextData)
    }
}
