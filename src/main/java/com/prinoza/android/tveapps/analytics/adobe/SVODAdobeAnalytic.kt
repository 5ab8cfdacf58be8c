/*
 * Turns app analytics events into Adobe page-state and action calls through AdobeApi. sendEvent
 * picks a handler by event type: screen loads go to trackState with up to three screen levels, and
 * selections go to trackAction with an action name. updateProperty stores login, subscription and
 * Gigya values in mutable fields, and withGlobalVariables reads them on every send, so a property
 * change only shows in events sent after it. Both handlers build their map through
 * withGlobalVariables, which adds the shared keys before the event-specific ones.
 */
package com.prinoza.android.tveapps.analytics.adobe

import com.prinoza.android.tveapps.analytics.Analytic
import com.prinoza.android.tveapps.analytics.analyticsString
import com.prinoza.android.tveapps.analytics.data.AdobeParams
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.analytics.ifNone
import com.prinoza.android.tveapps.analytics.orNone
import com.prinoza.android.tveapps.analytics.prefixReportValue
import com.prinoza.android.tveapps.analytics.property
import com.prinoza.android.tveapps.analytics.toJsonObject
import timber.log.Timber

/**
 * Maps the SVOD screen loads onto Adobe states and the SVOD selections onto Adobe actions. Both
 * carry the global variables built from the params and the latest user properties.
 */
class SVODAdobeAnalytic(
    private val params: AdobeParams,
    private val api: AdobeApi
) : Analytic<AdobeParams>(params) {

    /**
     * Latest user properties from updateProperty; they start out logged out and null until the
     * first update arrives.
     */
    private var isLoggedIn = false
    private var subscriptionPlan: String? = null
    private var subscriptionState: String? = null
    private var gigyaId: String? = null

    override fun sendEvent(event: Event) {
        // Logged for every event when params.isDebug is set, including event types that send
        // nothing below.
        if (params.isDebug) Timber.d("adobe: ${event.toJsonObject()}")
        val properties = event.eventProperties
        // Event types without a branch here send nothing.
        when (event) {
            is Event.HomeScreenLoad -> trackState(event, "Home")
            is Event.RoadblockScreenLoad -> trackState(event, "Roadblock")
            is Event.StartFreeTrialScreenLoad -> trackState(event, "Start Free Trial")
            is Event.SignInScreenLoad -> trackState(event, "Sign In")
            is Event.SettingsScreenLoad -> trackState(event, "Settings")
            is Event.SettingsSelectionLoad ->
                trackState(event, "Settings", properties.property<EventProperty.Name>()?.value)
            is Event.DocumentariesScreenLoad -> trackState(event, "Documentaries")
            is Event.DocumentariesDetailScreenLoad ->
                trackState(event, "Documentaries", properties.property<EventProperty.TopicName>()?.value)
            is Event.DocumentariesAssetDetailScreenLoad -> trackState(
                event, "Documentaries", properties.property<EventProperty.TopicName>()?.value,
                properties.property<EventProperty.DocumentaryName>()?.value
            )
            is Event.SeriesScreenLoad -> trackState(event, "Shows")
            is Event.SeriesDetailScreenLoad ->
                trackState(event, "Shows", properties.property<EventProperty.SeriesTileName>()?.value)
            is Event.EpisodeDetailScreenLoad -> trackState(
                event, "Shows", properties.property<EventProperty.SeriesTileName>()?.value,
                properties.property<EventProperty.EpisodeName>()?.value
            )
            is Event.MoviesScreenLoad -> trackState(event, "Movies")
            is Event.MovieDetailScreenLoad ->
                trackState(event, "Movies", properties.property<EventProperty.MovieName>()?.value)
            is Event.HomeNavigationSelect -> trackAction(event, "homeNavigation")
            is Event.SeriesNavigationSelect -> trackAction(event, "showsNavigation")
            is Event.DocumentariesNavigationSelect -> trackAction(event, "documentariesNavigation")
            is Event.MoviesGenreSelect -> trackAction(event, "moviesGenreSelect")
            is Event.SearchItemSelect -> trackAction(event, "search")
            is Event.AddToMyList -> trackAction(event, "addToMyList")
            is Event.RemoveFromMyList -> trackAction(event, "removeFromMyList")
            else -> {}
        }
    }

    /**
     * Only four property types change state and all others are ignored; each update simply
     * replaces the earlier value.
     */
    override fun <T> updateProperty(property: UserProperty<out T>) {
        when (property) {
            is UserProperty.SsoStatus -> isLoggedIn = property.value
            is UserProperty.SubscriptionPlan -> subscriptionPlan = property.value
            is UserProperty.SubscriptionState -> subscriptionState = property.value
            is UserProperty.GigyaId -> gigyaId = property.value
            else -> {}
        }
    }

    /**
     * The page name joins the brand prefix and the screen levels, e.g. "HVLT:Shows:Ancient Sites".
     * Missing levels are left out.
     */
    private fun trackState(event: Event, vararg levels: String?) {
        // Example: levels "Shows", null and " " give screens ["Shows"], since nulls are dropped
        // first and blank strings last; values that ifNone replaces with its fallback become empty
        // and are dropped too.
        val screens = levels.filterNotNull().map { it.ifNone { "" } }.filter { it.isNotBlank() }
        api.trackState(withGlobalVariables {
            put("pageName", (listOf(params.brand.prefixReportValue()) + screens).joinToString(":"))
            // Level keys are set only for levels present, so with screens ["Shows"] just
            // screenLevelOne is added while pageName still holds the prefix and "Shows".
            screens.getOrNull(0)?.let { put("screenLevelOne", it) }
            screens.getOrNull(1)?.let { put("screenLevelTwo", it) }
            screens.getOrNull(2)?.let { put("screenLevelThree", it) }
        }, event)
    }

    /**
     * Each event property is sent under its own name; a later duplicate wins.
     */
    private fun trackAction(event: Event, action: String) {
        // action is put before the event properties, so a property named action overwrites it.
        api.trackAction(withGlobalVariables {
            put("action", action)
            // Values are sent as strings through toString rather than as their own types.
            event.eventProperties.forEach { put(it.name, it.value.toString()) }
        }, event)
    }

    /**
     * Global keys go in first and localVariables runs last, so a local key with the same name
     * replaces the global value.
     */
    private fun withGlobalVariables(localVariables: MutableMap<String, Any?>.() -> Unit): Map<String, Any?> =
        mutableMapOf<String, Any?>().apply {
            put("appID", params.appVersion)
            put("platformBrand", (params.platform to params.brand).analyticsString())
            put("brandPrefix", params.brand.prefixReportValue())
            put("deviceID", params.advertisingId.orNone())
            put("gigyaID", gigyaId.orNone())
            // Sent as "1" or "0", so it reads "0" until an SsoStatus update sets isLoggedIn.
            put("ssoSignInStatus", if (isLoggedIn) "1" else "0")
            // The plan and state keys are left out entirely while their value is null or blank,
            // whereas deviceID and gigyaID are always put, through orNone.
            subscriptionPlan?.takeIf { it.isNotBlank() }?.let { put("subscriptionPlan", it) }
            subscriptionState?.takeIf { it.isNotBlank() }?.let { put("subscriptionState", it) }
            localVariables()
        }
}
