/*
 * Base class for analytics back ends, each bound to a params object whose allowedEvents set
 * decides which events canHandleEvent accepts. Subclasses must implement sendEvent and
 * updateProperty, while both progress hooks default to doing nothing.
 */
package com.prinoza.android.tveapps.analytics

import com.prinoza.android.tveapps.analytics.data.AnalyticParams
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.UserProperty
import org.json.JSONException

abstract class Analytic<T : AnalyticParams>(private val params: T) {

    open fun canHandleEvent(event: Event): Boolean {
        return params.allowedEvents.contains(event.name)
    }

    @Throws(JSONException::class)
    abstract fun sendEvent(event: Event)

    abstract fun <T> updateProperty(property:UserProperty<out T>)

    open fun updateProgress(progress:Long){}

    open fun updateAdProgress(progress:Long){}
}
