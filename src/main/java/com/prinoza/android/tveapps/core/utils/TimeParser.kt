/*
 * Formats durations given in seconds or milliseconds as text, parses colon-separated duration
 * strings back to a number, and formats epoch milliseconds as dates. Every duration formatter
 * first splits the total into hours, minutes and leftover seconds, then builds the text from those
 * parts.
 */
package com.prinoza.android.tveapps.core.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.pow

object TimeParser {

    /**
     * Each nonzero part is formatted with its own caller-supplied pattern, and zero parts are
     * skipped: 3725 gives hours 1, minutes 2, seconds 5, while 0 gives an empty string, and 120
     * leaves a trailing space.
     */
    fun parseDurationInSeconds(hourDurationFormatString: String, minDurationFormatString: String, secDurationFormatString: String,  duration: Long): String {
        val stringBuilder = StringBuilder()

        val hours = TimeUnit.SECONDS.toHours(duration)
        val minutes = TimeUnit.SECONDS.toMinutes(duration - TimeUnit.HOURS.toSeconds(hours))
        val seconds = duration - (TimeUnit.HOURS.toSeconds(hours) + (TimeUnit.MINUTES.toSeconds(minutes)))

        if (hours>0) {
            stringBuilder.append(createStringForTime(hourDurationFormatString, hours))
            stringBuilder.append(" ")
        }
        if (minutes>0){
            stringBuilder.append(createStringForTime(minDurationFormatString, minutes))
            stringBuilder.append(" ")
        }
        if (seconds>0){
            stringBuilder.append(createStringForTime(secDurationFormatString, seconds))
        }
        return stringBuilder.toString()
    }

    /**
     * Clock-style output with two-digit fields, where hours appear only when nonzero: 3725 gives
     * "01:02:05" and 65 gives "01:05".
     */
    fun parseDurationInSeconds(duration: Long): String {
        val stringBuilder = StringBuilder()

        val hours = TimeUnit.SECONDS.toHours(duration)
        val minutes = TimeUnit.SECONDS.toMinutes(duration - TimeUnit.HOURS.toSeconds(hours))
        val seconds = duration - (TimeUnit.HOURS.toSeconds(hours) + (TimeUnit.MINUTES.toSeconds(minutes)))

        if (hours>0) {
            stringBuilder.append(createStringForTime("%02d", hours))
            stringBuilder.append(":")
        }
        stringBuilder.append(createStringForTime("%02d", minutes))
        stringBuilder.append(":")
        stringBuilder.append(createStringForTime("%02d", seconds))

        return stringBuilder.toString()
    }

    /**
     * Milliseconds are truncated to whole seconds first, so 1999 ms shows as "00:01".
     */
    fun parseDurationInMillis(duration: Long): String {
        return parseDurationInSeconds(TimeUnit.MILLISECONDS.toSeconds(duration))
    }

    private fun createStringForTime(stringFormat: String, time: Long) = String.format(Locale.US, stringFormat, time)

    /**
     * Reads fields right to left, weighting each by 60 to the power of its position: "1:02:05"
     * gives 5 + 2·60 + 1·3600 = 3725, in the unit of the last field. More than three fields fails
     * the require check, and an empty or non-numeric field throws NumberFormatException.
     */
    fun parseTextDuration(duration: String): Long {
        val timeArray = duration.split(":").toTypedArray()
        require(timeArray.size <= 3)

        var durationMilliseconds: Long = 0
        for (i in timeArray.indices) {
            val timeUnit = Integer.parseInt(timeArray[timeArray.size - (i + 1)])
            durationMilliseconds += (timeUnit * 60.0.pow(i.toDouble())).toLong()
        }
        return durationMilliseconds
    }

    /**
     * Month and day names are in US English, and the date is rendered in the device's default time
     * zone.
     */
    fun parseMillisToDate(dateFormatString: String, timeInMillis: Long) : String{
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        return SimpleDateFormat(dateFormatString, Locale.US).format(calendar.time)
    }
}
