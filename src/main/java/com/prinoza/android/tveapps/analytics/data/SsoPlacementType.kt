package com.prinoza.android.tveapps.analytics.data

/**
 * value is the label for the screen the profile sign-in started from.
 */
enum class SsoPlacementType(val value: String) {
    SIGN_IN("Sign In"), START_TRIAL("Start Trial"), SETTINGS("Settings")
}
