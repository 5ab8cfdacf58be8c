/*
 * Declares the calls for event logging, user id and user properties that Amplitude analytics code
 * makes.
 */
package com.prinoza.android.tveapps.analytics.amplitude

import org.json.JSONObject

interface AmplitudeApi {
    fun logEvent(eventType: String, eventProperties: JSONObject? = null)
    fun setUserId(userId: String?, startNewSession: Boolean)
    fun getUserId(): String?
    fun setUserProperties(userProperties: JSONObject)
}
