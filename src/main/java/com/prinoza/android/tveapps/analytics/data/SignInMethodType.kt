/*
 * Sign-in methods, each paired with the string reported for it in analytics.
 */
package com.prinoza.android.tveapps.analytics.data

enum class SignInMethodType(val value: String) {
    ON_SCREEN_SIGN_IN("On Screen Sign In"), SECOND_SCREEN_SIGN_IN("Second Screen Sign In"),
    PASSIVE_SIGN_IN("Passive Sign In")
}
