/*
 * Formats second counts as clock strings for the player: remaining time with a minus sign and
 * always with hours, and current time without hours when they are zero.
 */
package com.prinoza.android.tveapps.app.feature.player

import com.prinoza.android.tveapps.utils.model.Second

/**
 * For example, 125 seconds gives "-0:02:05", while zero gives "0:00:00" with no minus sign.
 */
fun formatPlayerRemainingTime(time: Second) =
    time.toDuration()
        .let { remainingTime ->
            if (time == Second.zero) remainingTime
            else "-$remainingTime"
        }

fun Second.formatPlayerCurrentTime() = toDuration(false)

/**
 * For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, which becomes "1:02:05"; 125
 * seconds without zero hours gives "02:05".
 */
private fun Second.toDuration(includeZeroHours: Boolean = true): String {
    val hours = value / 3600
    val minutes = value % 3600 / 60
    val seconds = value % 60
    return buildString {
        append(if (hours == 0L && !includeZeroHours) "" else "$hours:")
        append("${ensureTwoDigits(minutes)}:")
        append(ensureTwoDigits(seconds))
    }
}

/**
 * Pads a single character with a leading zero, for example 5 becomes "05"; longer strings are
 * returned unchanged.
 */
private fun ensureTwoDigits(number: Long): String = number
    .toString()
    .let { str ->
        when (str.length) {
            1 -> "0$str"
            else -> str
        }
    }
