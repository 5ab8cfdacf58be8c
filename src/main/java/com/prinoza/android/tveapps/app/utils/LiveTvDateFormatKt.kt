/*
 * Formats a Unix time string given in seconds as a clock time in the default locale.
 */
package com.prinoza.android.tveapps.app.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val LIVE_TV_TIME_PATTERN = "h:mm a"

fun String.toDateFormat(): String {
    return try {
        val formatter = SimpleDateFormat(LIVE_TV_TIME_PATTERN, Locale.getDefault())
        // Seconds are multiplied by 1000 to get milliseconds. Non-numeric input returns an empty
        // string instead of throwing.
        formatter.format(Date(this.toLong() * 1000))
    } catch (e: NumberFormatException) {
        ""
    }
}
