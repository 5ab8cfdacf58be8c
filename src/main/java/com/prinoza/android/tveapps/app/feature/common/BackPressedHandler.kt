package com.prinoza.android.tveapps.app.feature.common

/*
 * A backpress handler for executing back pressed actions
 */
interface BackPressedHandler {
    /**
     * Implementations run their back action here and report the outcome as a Boolean.
     */
    fun executeOnBackPressed(): Boolean
}
