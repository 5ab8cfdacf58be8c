package com.prinoza.android.tveapps.utils.extentions

import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.Minute
import com.prinoza.android.tveapps.utils.model.Second
import java.util.concurrent.TimeUnit

fun Second.toMillis(): Millisecond = Millisecond(TimeUnit.SECONDS.toMillis(value))

/**
 * Whole minutes, rounded down: 119 seconds give 1.
 */
fun Second.toMinute(): Minute = Minute(TimeUnit.SECONDS.toMinutes(value))

/**
 * Whole seconds, rounded down: 1999 ms give 1.
 */
fun Millisecond.toSecond(): Second = Second(TimeUnit.MILLISECONDS.toSeconds(value))

/**
 * Seconds with their fraction: 1500 ms give 1.5.
 */
@JvmName("secondsOf")
fun toSecond(millis: Millisecond): Double = millis.value / MILLIS_IN_SECOND

/**
 * Whole percent of total that value makes, e.g. 30 s of 120 s gives 25. Null values or a zero
 * total give 0.
 */
fun percentOf(value: Second?, total: Second?): Int =
    if (value == null || total == null || total.value == 0L) 0 else (value.value * PERCENT / total.value).toInt()

/**
 * The position at the given percent of this duration, e.g. 25 of 120_000 gives 30_000. An
 * unknown (negative) duration gives null.
 */
fun Long.toPercent(percent: Int): Long? = takeIf { it >= 0 }?.let { it * percent / PERCENT }

private const val PERCENT = 100
private const val MILLIS_IN_SECOND = 1000.0
