/*
 * Turns a millisecond duration into a countdown label prefixed with a minus sign, showing the
 * hours field only when it is nonzero.
 */
package videoplayer.utils

import java.util.Locale
import java.util.concurrent.TimeUnit

private const val durationStringSeparator = ":"
private const val durationFormat = "%02d"
private const val remainingTimePrefix = "-"

/**
 * Format time to remaining time string.
 *
 * @param time the time in milliseconds
 */
fun formatRemainingTimeToString(time: Long): String {
    // Splits whole seconds (fractions dropped) into hours, leftover minutes and leftover seconds,
    // e.g. 3725000 ms gives 3725 s, then 1 h, 2 min and 5 s, printed as -01:02:05.
    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(time)
    val hours = TimeUnit.SECONDS.toHours(totalSeconds)
    val minutes =
        TimeUnit.SECONDS.toMinutes(totalSeconds - TimeUnit.HOURS.toSeconds(hours))
    val seconds = totalSeconds - (TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes))
    val result = StringBuilder().append(remainingTimePrefix)
    // Below one hour the hours field is omitted, so 59000 ms prints as -00:59.
    if (hours > 0L) {
        result.append(hours.formattedTime(durationFormat)).append(durationStringSeparator)
    }
    return result
        .append(minutes.formattedTime(durationFormat)).append(durationStringSeparator)
        .append(seconds.formattedTime(durationFormat)).toString()
}

private fun Long.formattedTime(timeFormat: String) = String.format(Locale.US, timeFormat, this)
