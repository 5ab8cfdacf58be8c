/*
 * Utility extensions that copy entitlement and subscription data into a profile, detect network
 * failures anywhere in a throwable's cause chain, convert between the location-based and
 * list-based screen item shapes, and turn video durations given in seconds into Millisecond
 * values. The functions share no state and each can be called on its own.
 */
package com.prinoza.android.tveapps.core.utils

import com.prinoza.android.tveapps.core.domain.model.auth.EntitlementsState
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.millis
import graphql.core.model.ListScreenItem
import graphql.core.model.LocationList
import graphql.core.model.LocationListItem
import graphql.core.model.LocationsScreenItem
import graphql.core.model.Video
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

const val FALLBACK_URL_VDS_SWITCH_KEY = "hls_vds_switchval"
const val DFP_DAI_DAI_DLID_VALUE = "hls_dfpdai_dlid"
const val FALLBACK_SWITCH = "hls_high_switchval"
const val HLS_DFPDAI_VDS_DLID = "hls_dfpdai_vds_dlid"
const val HLS_DFPDAI_SWITCHVAL = "hls_dfpdai_switchval"

/**
 * Checks the receiver, then its cause, then that cause's cause, returning true at the first
 * connect, timeout or unknown-host exception and false once the chain ends with a null cause.
 */
val Throwable.isConnectionError: Boolean
    get() = when (this) {
        is ConnectException,
        is SocketTimeoutException,
        is UnknownHostException -> true
        else -> cause?.isConnectionError ?: false
    }

/**
 * Returns a copy, so any profile field not set below keeps the receiver's value; email, names and
 * status come from the entitlement profile and subscription state.
 */
fun ProfileUser.packWith(entitlementsState: EntitlementsState): ProfileUser {
    val entitlementProfile = entitlementsState.profileUser.results
    val entitlementSubscription = entitlementsState.subscription.result
    val entitlementState = entitlementsState.subscriptionState

    // Stays null when there is no expiry, so subscriptionEndDate is then null rather than a
    // formatted date.
    val formattedExpiresDate = entitlementSubscription.expiresDate?.let {
        SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(it)
    }
    // Time left until expiry, truncated to whole days: 36 hours ahead gives 1, a past expiry gives
    // a negative or zero count, and a missing expiry gives 0.
    val daysToExpires = TimeUnit.MILLISECONDS.toDays((entitlementSubscription.expiresDate?.minus(System.currentTimeMillis()) ?: 0)).toInt()

    return copy(
        email = entitlementProfile.email,
        firstName = entitlementProfile.firstName,
        subscriptionTier = entitlementState.type,
        originalPurchaseDate = entitlementSubscription.originalPurchaseDate,
        isTrialPeriod = entitlementSubscription.isTrialPeriod ?: false,
        purchasePlatform = entitlementSubscription.purchasePlatform,
        isActive = entitlementSubscription.active ?: false,
        subscriptionStatus = entitlementState.status,
        userId = entitlementSubscription.userId,
        subscriptionEndDate = formattedExpiresDate,
        daysBeforeSubscribeExpires = daysToExpires
    )
}

fun ProfileUser.hasSubscription() = isActive

/**
 * Flattens the nested location list into the top level; a null location or list leaves id, title
 * and items null, and a null slug becomes an empty string.
 */
fun LocationsScreenItem.toListScreenItem(): ListScreenItem {
    return ListScreenItem(
        id = location?.lists?.id,
        displayTitle = location?.lists?.displayTitle,
        subtitle = this.subtitle,
        slug = slug?:"",
        items = location?.lists?.items
    )
}

/**
 * Rebuilds the nesting from the flat item, writing the id (or "" when null) into the outer id,
 * __typename and list id, and using displayTitle as both title and name.
 */
fun ListScreenItem.toLocationScreenItem(): LocationsScreenItem {
    return LocationsScreenItem(
        id = id?:"",
        subtitle = subtitle,
        slug = slug,
        displayTitle = displayTitle,
        location = LocationListItem(
            __typename = id?:"",
            lists = LocationList(
                id = id?:"",
                displayTitle = displayTitle,
                name = displayTitle,
                items = items
            )
        )
    )
}

/**
 * Works on a nullable Video: a null video or null duration yields Millisecond.zero, and 90 seconds
 * yields 90000 ms.
 */
val Video?.millisDuration: Millisecond
    get() = this?.duration?.let { TimeUnit.SECONDS.toMillis(it).millis } ?: Millisecond.zero


/**
 * Same seconds-to-milliseconds conversion for a non-null Video, with a missing duration giving 0
 * ms.
 */
val Video.durationMillis: Millisecond get() = (this.duration?.let {TimeUnit.SECONDS.toMillis(it)} ?: 0L).millis

/**
 * The property above already compiles to a getter named getDurationMillis, so this function needs
 * a different JVM name to avoid a signature clash.
 */
@JvmName("durationMillisOf")
fun Video.getDurationMillis(): Millisecond = durationMillis
