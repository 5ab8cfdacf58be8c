/*
 * Settings for the Amplitude analytic: API key, platform, optional user ID and the allowed events.
 */
package com.prinoza.android.tveapps.analytics.data

open class AmplitudeParams(
    open val apiKey: String,
    open val platform: String,
    open val userId: String? = null,
    allowedEvents: Set<EventNames>
) : AnalyticParams(allowedEvents)
