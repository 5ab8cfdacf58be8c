/*
 * Outcome of resolving a deeplink: a navigation step optionally chained through next, an unmatched
 * link, or one whose processing threw.
 */
package com.prinoza.android.tveapps.app.deeplink

import androidx.navigation.NavDirections

sealed class DeeplinkDirection {
    data class RootNode(val navDirections: NavDirections, val next: DeeplinkDirection? = null) : DeeplinkDirection()
    data class Unknown(val link: String) : DeeplinkDirection()
    data class Failed(val link: String, val throwable: Throwable) : DeeplinkDirection()
}
