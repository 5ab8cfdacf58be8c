/*
 * Push responses, each paired with the string reported for it.
 */
package com.prinoza.android.tveapps.analytics.data

enum class PushResponseType(val value: String) {
    YES("Yes"), REMIND_ME_LATER("RemindMeLater"), NO_THANKS("NoThanks")
}
