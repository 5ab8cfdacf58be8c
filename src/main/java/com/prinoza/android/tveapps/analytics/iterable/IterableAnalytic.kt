/*
 * Sends a handful of app analytics events to the client as named events with a JSON payload, and
 * keeps a cached subscription label for later use. sendEvent picks the event name and payload for
 * each event type. updateProperty stores the subscription state after mapping it to a shorter
 * label. Video events then attach that label to their payload, so a SubscriptionState update must
 * arrive before a video event for the status to be included. Every payload built here also carries
 * a brand name taken from params.brand.
 */
package com.prinoza.android.tveapps.analytics.iterable

import com.prinoza.android.tveapps.analytics.Analytic
import com.prinoza.android.tveapps.analytics.JSONObject
import com.prinoza.android.tveapps.analytics.data.BrandType
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.IterableParams
import com.prinoza.android.tveapps.analytics.data.UserProperty
import org.json.JSONObject
import org.koin.core.component.KoinComponent

class IterableAnalytic(private val params: IterableParams,
                       private val client: IterableAnalyticClient): Analytic<IterableParams>(params), KoinComponent {

    /**
     * Last label produced by adjustSubStatus. It stays null until the first SubscriptionState
     * update, and while it is null, video events carry no subscription_status.
     */
    private var subscriptionState: String? = null

    override fun sendEvent(event: Event) {
        // Only five event types are forwarded and all others are dropped. Trial start and SSO
        // sign-in always send the fixed statuses "free" and "active" rather than the cached state.
        when(event) {
            is Event.VideoStarted -> sendVideoEvent("video_play", event.eventProperties)
            is Event.VideoResumed -> sendVideoEvent("video_resume", event.eventProperties)
            is Event.ConversionToSubscriptionCancel -> client.trackEvent("expired_subscriber")
            is Event.TrialStart -> client.trackEvent("free_trial", JSONObject {
                filBrandName(this)
                put(KEY_SUBSCRIPTION_STATUS, "free")
            })
            is Event.SsoSignIn -> client.trackEvent("sign_in", JSONObject {
                filBrandName(this)
                put(KEY_SUBSCRIPTION_STATUS, "active")
            })
            else -> {}
        }
    }

    override fun <T> updateProperty(property: UserProperty<out T>) {
        when(property) {
            is UserProperty.SubscriptionState -> {
                // For example, a value of "Paying Subscriber" is stored here as "paid".
                subscriptionState = adjustSubStatus(property.value)
            }
            else -> {}
        }
    }

    /**
     * Unknown labels pass through unchanged, so "Lapsed" would be stored as "Lapsed".
     */
    private fun adjustSubStatus(status: String): String {
        return when(status) {
            "Trial", "Trial Start" -> "free"
            "Paying Subscriber" -> "paid"
            "Non Subscriber" -> "expired"
            "Active" -> "active"
            else -> status
        }
    }

    /**
     * The payload holds the brand, then the cached status if there is one, then one key per
     * recognised property. A repeated property overwrites the earlier value because JSONObject.put
     * replaces existing keys.
     */
    private fun sendVideoEvent(event: String, eventProperties: List<EventProperty<*>>) {
        client.trackEvent(event, JSONObject {
            filBrandName(this)
            filSubscribeStatus(this)
            eventProperties.forEach { property ->
                when(property) {
                    is EventProperty.EpisodeNumber -> {
                        // Empty episode and season strings are left out of the payload instead of
                        // being sent as empty values.
                        if (property.value.isNotEmpty()) {
                            put("video_episode_number", property.value)
                        }
                    }
                    is EventProperty.SeasonNumber -> {
                        if (property.value.isNotEmpty()) {
                            put("video_season", property.value)
                        }
                    }
                    is EventProperty.VideoTitle -> {
                        // All whitespace is removed from the title, so "The Big Show" becomes
                        // "TheBigShow".
                        put("video_title", property.value.removeAllWhiteSpaces())
                    }
                    is EventProperty.IsLongForm -> {
                        // One flag sets two keys: true gives video_type "longform" and
                        // video_action "archive", while false gives "shortform" for both.
                        val isLongForm = property.value as Boolean
                        put("video_type", if(isLongForm) "longform" else "shortform")
                        put("video_action", if(isLongForm) "archive" else "shortform")
                    }
                    is EventProperty.VideoProgressPosition -> {
                        put("total_time_watched",  property.value as Long)
                    }
                    is EventProperty.VideoCategory -> {
                        put("video_category", property.value)
                    }
                    else -> {}
                }
            }
        })
    }

    private fun filBrandName(json: JSONObject) {
        json.put(KEY_BRAND_NAME, brand)
    }

    private fun filSubscribeStatus(json: JSONObject) {
        subscriptionState?.let {
            json.put(KEY_SUBSCRIPTION_STATUS, it)
        }
    }

    private fun String.removeAllWhiteSpaces(): String {
        return this.filterNot { it.isWhitespace() }
    }

    /**
     * This is recomputed on every access from params.brand. The three handled brands map to fixed
     * upper-case strings and any other brand yields an empty brand_name.
     */
    private val brand: String get() {
        return when(params.brand) {
            BrandType.LMC -> {
                "LMC"
            }
            BrandType.CRIME_CENTRAL -> {
                "CRIMECENTRAL"
            }
            BrandType.HISTORY_VAULT -> {
                "HISTORYVAULT"
            }
            else -> ""
        }
    }

    companion object {
        private const val KEY_BRAND_NAME = "brand_name"
        private const val KEY_SUBSCRIPTION_STATUS = "subscription_status"
    }
}
