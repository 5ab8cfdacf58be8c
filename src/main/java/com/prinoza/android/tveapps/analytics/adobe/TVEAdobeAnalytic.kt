/*
 * Turns app analytics events into key-value maps and hands each one, with its originating event,
 * to the AdobeApi's trackAction or trackState. sendEvent picks a map layout per event type; most
 * layouts start from withGlobalVariables, which fills in shared user and app fields before the
 * event-specific keys. Those shared fields come from private state that updateProperty sets, so a
 * property update affects only events sent after it. A few events skip the shared fields and send
 * a bare map, and some are filtered by platform, brand or a send-once flag.
 */
package com.prinoza.android.tveapps.analytics.adobe

import androidx.annotation.VisibleForTesting
import com.prinoza.android.tveapps.analytics.Analytic
import com.prinoza.android.tveapps.analytics.data.AdobeParams
import com.prinoza.android.tveapps.analytics.data.AnalyticContentType
import com.prinoza.android.tveapps.analytics.data.BrandType
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.PlatformType
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.analytics.orNone
import org.json.JSONException
import org.koin.core.component.KoinComponent
import java.util.Locale

/**
 * Analytics backend that receives events and user-property updates through the Analytic contract
 * and forwards them to api; it keeps its own copy of user state for the shared fields.
 */
class TVEAdobeAnalytic(
    private val params: AdobeParams,
    private val api: AdobeApi
) : Analytic<AdobeParams>(params), KoinComponent {


    /**
     * Written only by updateProperty; read by addGlobalVariables when each event map is built.
     */
    private var isLoggedIn: Boolean = false
    private var subscriptionPlan: String? = null
    private var subscriptionState: String? = null
    private var gigyaId: String? = null
    /**
     * Starts as "none" so tveProviderName has a value before any MvpdProviderName update arrives.
     */
    private var mvpdProviderName: String = "none"
    private var isLoggedInProvider: Boolean = false
    private var isSubscribed: Boolean = false
    /**
     * Set once the settings screen load has been tracked; nothing in this class clears it, so that
     * event is sent at most once per instance.
     */
    private var settingsLoadEventSent = false

    @Throws(JSONException::class)
    override fun sendEvent(event: Event) {
        // Event types with no branch here reach the else branch and produce no tracking call.
        when (event) {
            is Event.VideoStarted -> {
                // Bare map without the shared fields; a missing or non-String property makes its
                // value null rather than failing.
                api.trackAction(
                    mapOf(
                        "dfp_stream_id" to event.eventProperties.find { it is EventProperty.StreamId }
                            .project<String>(),
                        "Network Name" to event.eventProperties.find { it is EventProperty.VideoPublisherBrand }
                            .project<String>()
                    ), event
                )
            }

            is Event.ChapterStarted -> {
                api.trackAction(
                    mapOf(
                        "Chapter Name" to event.eventProperties.find { it is EventProperty.ChapterName }
                            .project<String>()
                    ), event
                )
            }

            is Event.HomeScreenLoad -> {
                // Screen loads go through trackState and user actions through trackAction; the
                // same split holds for most branches below.
                api.trackState(withGlobalVariables {
                    put(PAGE_NAME, "Home")
                    put(SCREEN_LEVEL_ONE, "Home")
                }, event)
            }

            is Event.ContinueWatchingPresent -> {
                api.trackAction(
                    withGlobalVariables {
                        // Reports "1" only when the Present property exists and its value is the
                        // Boolean true; a missing property or any other value gives "0".
                        put(
                            CONTINUE_WATCHING_PRESENT,
                            if (event.eventProperties.find { it is EventProperty.Present }
                                    .project<Boolean>() == true)
                                "1"
                            else
                                "0"
                        )
                    }, event
                )
            }

            is Event.ContinueWatchingClicked -> {
                api.trackAction(
                    withGlobalVariables {
                        put(ACTION, "continueWatchingClick")
                    }, event
                )
            }
            is Event.HomeNavigationSelect -> {
                // Each tile property found becomes one carousel key; properties not listed are
                // skipped, and a repeated property type overwrites the earlier value.
                api.trackAction(withGlobalVariables {
                    put(ACTION, "homeScreenNavAction")
                    event.eventProperties.forEach {
                        // project() here infers its type from put's Any? parameter, so the raw
                        // value passes through unchanged.
                        when (it) {
                            is EventProperty.PlaylistTitle -> put(
                                "carouselName",
                                it.project()
                            )
                            is EventProperty.ScreenLocation -> put(
                                "carouselTileName",
                                it.project()
                            )
                            is EventProperty.VerticalPosition -> put(
                                "carouselRowPosition",
                                it.project()
                            )
                            is EventProperty.HorizontalPosition -> put(
                                "carouselTilePosition",
                                it.project()
                            )
                            is EventProperty.AssetType -> put("carouselTileType", getCarouselTileType(it))
                            is EventProperty.TileValue -> put(
                                "carouselTileTypeValue",
                                it.project()
                            )
                            else -> {}
                        }
                    }
                }, event)
            }
            is Event.SeriesDetailNavigationSelect -> {
                api.trackAction(withGlobalVariables {
                    put(ACTION, "seriesDetailScreenNavAction")
                    event.eventProperties.forEach {
                        when (it) {
                            is EventProperty.SeriesListName -> put(
                                "seriesRowName",
                                it.project()
                            )
                            is EventProperty.ListTilePosition -> put(
                                "seriesTilePosition",
                                it.project()
                            )
                            is EventProperty.ListRowPosition -> put(
                                "seriesRowPosition",
                                it.project()
                            )
                            is EventProperty.SeriesTileName -> put("seriesTileName", it.project())
                            is EventProperty.AssetType -> put("seriesTileType", getCarouselTileType(it))
                            is EventProperty.TileValue -> put(
                                "seriesTileTypeValue",
                                it.project()
                            )
                            else -> {}
                        }
                    }
                }, event)
            }
            is Event.SeriesScreenLoad -> {
                api.trackState(withGlobalVariables {
                    put(PAGE_NAME, "Shows")
                    put(SCREEN_LEVEL_ONE, "Shows")
                }, event)
            }
            is Event.SeriesDetailScreenLoad -> {
                api.trackState((
                        withGlobalVariables {
                            put(SCREEN_LEVEL_ONE, "Shows")
                            event.eventProperties.forEach {
                                // Without a SeriesTileName property, only screenLevelOne and the
                                // shared fields are sent.
                                when (it) {
                                    is EventProperty.SeriesTileName -> {
                                        put(PAGE_NAME, it.value)
                                        // pageName keeps the raw title while screenLevelTwo gets
                                        // the compacted form, e.g. "the last kingdom" becomes
                                        // "TheLastKingdom".
                                        put(SCREEN_LEVEL_TWO, fixScreenName(it.value))
                                    }
                                    else -> {}
                                }
                            }
                        }
                        ), event)
            }
            is Event.MyListPresent -> {
                api.trackAction(
                    withGlobalVariables {
                        put(
                            MY_LIST_PRESENT,
                            if (event.eventProperties.find { it is EventProperty.Present }
                                    .project<Boolean>() == true)
                                "1"
                            else
                                "0"
                        )
                    },
                    event
                )
            }
            is Event.AddToMyList -> {
                // Tracked only on Fire TV; on other platforms the event is dropped before any map
                // is built.
                if (params.platform != PlatformType.FIRE_TV) return
                api.trackAction(withGlobalVariables {
                    put(ACTION, "addWatchList")
                    event.eventProperties.forEach {
                        when (it) {
                            is EventProperty.VideoSeries -> put(
                                WATCHLIST_ASSET,
                                it.project()
                            )
                            else -> {}
                        }
                    }
                }, event)
            }
            is Event.RemoveFromMyList -> {
                if (params.platform != PlatformType.FIRE_TV) return
                api.trackAction(withGlobalVariables {
                    put(ACTION, "addWatchRemove")
                    event.eventProperties.forEach {
                        when (it) {
                            is EventProperty.VideoSeries -> put(
                                WATCHLIST_ASSET,
                                it.project()
                            )
                            else -> {}
                        }
                    }
                }, event)
            }
            is Event.SearchScreenLoad -> {
                api.trackState(withGlobalVariables {
                    put(PAGE_NAME, "Search")
                    put(SCREEN_LEVEL_ONE, "Search")
                }, event)
            }
            is Event.SearchItemSelect -> {
                api.trackAction(withGlobalVariables {
                    put(ACTION, "search")
                    event.eventProperties.forEach {
                        when (it) {
                            is EventProperty.Name -> put("searchTerm", it.project())
                            else -> {}
                        }
                    }
                }, event)
            }
            is Event.MvpdSignInStart -> {
                // With the HISTORY brand, pageName becomes "HIS:Authentication".
                api.trackState(
                    withGlobalVariables {
                        put(SCREEN_ACTION, "mvpdAuthenticationStart")
                        put(PAGE_NAME, "${params.brand.prefix}:Authentication")
                    },
                    event
                )
            }

            is Event.MvpdSignIn -> {
                api.trackState(withGlobalVariables {
                    put(SCREEN_ACTION, "mvpdAuthenticated")
                    put(PAGE_NAME, "${params.brand.prefix}:Authentication")
                },
                    event)
            }
            is Event.SsoSignIn -> {
                api.trackState(withGlobalVariables {
                    put(ACTION, "SSOSignIn")
                }, event)
            }
            is Event.SsoSignOut -> {
                api.trackState(withGlobalVariables {
                    put(ACTION, "SSOSignOut")
                }, event)
            }
            is Event.SsoSignUpComplete -> {
                api.trackState(withGlobalVariables {
                    // With LIFETIME, the action is "MYL:SSO:SignUpOrSignInComplete".
                    put(ACTION, params.brand.prefix + ":SSO:SignUpOrSignInComplete")
                }, event)
            }
            is Event.MoviesScreenLoad -> {
                api.trackState(withGlobalVariables {
                    put("pageName", "Movies")
                    put("screenLevelOne", "Movies")
                }, event)
            }
            is Event.MovieIndexNavigationSelect -> {
                // Tracked only for the Lifetime brand.
                if (params.brand != BrandType.LIFETIME) return
                api.trackAction(withGlobalVariables {
                    put(ACTION, "moviesNavigationAction")
                    event.eventProperties.forEach {
                        when (it) {
                            is EventProperty.ScreenLocation -> put(
                                "MoviesNavigation",
                                it.project()
                            )
                            else -> {}
                        }
                    }
                }, event)
            }
            is Event.MovieDetailScreenLoad -> {
                api.trackState(
                    withGlobalVariables {
                        put(SCREEN_LEVEL_ONE, "Movies")
                        event.eventProperties.forEach {
                            when (it) {
                                is EventProperty.MovieName -> {
                                    put(PAGE_NAME, it.value)
                                    put(SCREEN_LEVEL_TWO, fixScreenName(it.value))
                                }
                                else -> {}
                            }
                        }
                    },
                    event
                )
            }
            is Event.SettingsScreenLoad -> {
                // The flag is checked before sending and set after it, so the first settings load
                // is reported and later ones return early.
                if (settingsLoadEventSent) {
                    return
                } else
                    api.trackState(withGlobalVariables {
                        put(SCREEN_LEVEL_ONE, "Settings")
                    }, event)
                settingsLoadEventSent = true
            }
            is Event.DeepLinkReferral -> {
                // Bare map like VideoStarted: only the campaign key, and its value is null when no
                // String Campaign property is present.
                api.trackAction(
                    mapOf(
                        "campaign" to event.eventProperties.find { it is EventProperty.Campaign }
                            .project<String>()
                    ), event
                )
            }
            else -> {}
        }
    }

    /**
     * Safe projection used by the branches above: a null receiver or a value that is not an R
     * yields null instead of throwing, and reified R lets the cast check the real type.
     */
    private inline fun <reified R> EventProperty<*>?.project(): R? {
        return when (this) {
            is EventProperty<*> -> value as? R
            else -> null
        }
    }

    @VisibleForTesting
    internal fun getCarouselTileType(assetType: EventProperty.AssetType): String {
        // Fixed labels for the known content types; any other value falls back to its toString().
        return when (assetType.value) {
            AnalyticContentType.EPISODE -> "Episode"
            AnalyticContentType.SERIES -> "Series"
            AnalyticContentType.DOCUMENTARY -> "Documentary"
            AnalyticContentType.MOVIE -> "Movie"
            AnalyticContentType.CLIP -> "Clip"
            AnalyticContentType.NONE -> "None"
            else -> assetType.value.toString()

        }
    }

    @VisibleForTesting
    internal fun fixScreenName(value: String): String {
        // Splits on single spaces, capitalises each word's first lowercase letter using the
        // default locale and joins with no separator; consecutive spaces give empty pieces that
        // add nothing, and an empty input returns an empty string.
        return value.split(" ").joinToString(separator = "") { word ->
            word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }
    }

    /**
     * Casts each property's value to the type the matching field holds; property types not listed
     * change nothing.
     */
    override fun <T> updateProperty(property: UserProperty<T>) {
        when (property) {
            is UserProperty.SubscriptionPlan -> subscriptionPlan =
                property.value as String?
            is UserProperty.SsoStatus -> isLoggedIn = property.value as Boolean
            is UserProperty.SubscriptionState -> subscriptionState =
                property.value as String?

            is UserProperty.GigyaId -> gigyaId = property.value as String?
            is UserProperty.MvpdProviderName -> mvpdProviderName = property.value
            is UserProperty.MvpdStatus -> isLoggedInProvider = property.value
            is UserProperty.NewsletterStatus -> isSubscribed = property.value
            else -> {}
        }
    }

    /**
     * Reads the current field values each time, so every map reflects the latest updateProperty
     * calls.
     */
    private fun MutableMap<String, Any?>.addGlobalVariables() {
        put("appID", params.appVersion)
        // Combines platform and brand labels, e.g. FIRE_TV with HISTORY gives "FireTV:History"; a
        // brand without a label leaves nothing after the colon.
        put("platformBrand", "${params.platform.value}:${params.brand.value}")
        put("tveProviderName", mvpdProviderName)
        put("deviceID", params.advertisingId.orNone())
        // A null or blank value is sent as "none" so the key is always present.
        put("gigyaID", gigyaId?.takeIf { it.isNotBlank() } ?: "none")
        // Login and authentication flags are sent as "1" or "0" strings rather than booleans.
        put("ssoSignInStatus", if (isLoggedIn) "1" else "0")
        put("isTveAuthenticated", if (isLoggedInProvider) "1" else "0")
        // Unlike the keys above, the subscription keys are left out entirely when null or blank.
        subscriptionPlan?.takeIf { it.isNotBlank() }?.let { put("subscriptionPlan", it) }
        subscriptionState?.takeIf { it.isNotBlank() }?.let { put("subscriptionState", it) }
        put("brandPrefix", params.brand.prefix)
        put("emailStatus", if (isSubscribed) "Subscribed" else "Not-Subscribed")
    }

    /**
     * Display label for each platform; the when has no else, so every PlatformType must have a
     * branch here.
     */
    internal val PlatformType.value: String
        get() = when (this) {
            PlatformType.FIRE_TV -> "FireTV"
            PlatformType.ANDROID_TV -> "AndroidTV"
            PlatformType.ANDROID -> "Android"
        }

    /**
     * Brands other than the four listed map to an empty label.
     */
    internal val BrandType.value: String
        get() = when (this) {
            BrandType.HISTORY -> "History"
            BrandType.LIFETIME -> "Lifetime"
            BrandType.AETV -> "A&E"
            BrandType.FYI -> "FYI"
            else -> ""
        }

    /**
     * Short brand code used in brandPrefix and in the authentication and sign-up values; unlisted
     * brands get an empty prefix.
     */
    internal val BrandType.prefix: String
        get() = when (this) {
            BrandType.HISTORY -> "HIS"
            BrandType.LIFETIME -> "MYL"
            BrandType.AETV -> "AETV"
            BrandType.FYI -> "FYI"
            else -> ""
        }

    /**
     * Builds a fresh map per call, so event maps never share state.
     */
    internal fun withGlobalVariables(localVariables: MutableMap<String, Any?>.() -> Unit): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            // Shared fields go in first so that any local key with the same name overrides them
            // when the block runs next.
            addGlobalVariables()
            localVariables()
        }
    }

    /**
     * Map keys shared by several branches of sendEvent; keys used only once appear inline.
     */
    companion object {
        private const val PAGE_NAME = "pageName"
        private const val SCREEN_LEVEL_ONE = "screenLevelOne"
        private const val ACTION = "action"
        private const val SCREEN_LEVEL_TWO = "screenLevelTwo"
        private const val SCREEN_ACTION = "screenAction"
        private const val WATCHLIST_ASSET = "watchlistAsset"
        private const val CONTINUE_WATCHING_PRESENT = "continueWatchingPresent"
        /**
         * The casing of this key differs from the continue-watching key; both are sent exactly as
         * written.
         */
        private const val MY_LIST_PRESENT = "mylistPresent"

    }
}
