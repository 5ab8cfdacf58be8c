package com.prinoza.android.tveapps.utils.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A time in whole seconds.
 */
@Parcelize
data class Second(val value: Long) : Parcelable, Comparable<Second> {
    override fun compareTo(other: Second): Int = value.compareTo(other.value)

    operator fun minus(other: Second): Second = Second(value - other.value)

    operator fun plus(other: Second): Second = Second(value + other.value)

    /** Compares with a plain number of seconds, fractions included. */
    operator fun compareTo(other: Number): Int = value.toDouble().compareTo(other.toDouble())

    companion object {
        val zero = Second(0)
    }
}

/** Compares a plain number of seconds with a Second. */
operator fun Number.compareTo(other: Second): Int = toDouble().compareTo(other.value.toDouble())

val Number.second: Second
    get() = Second(toLong())

/**
 * A null number counts as zero seconds.
 */
@JvmName("secondOf")
fun Number?.getSecond(): Second = this?.second ?: Second.zero

/**
 * The seconds from this time up to, not including, the end time.
 */
infix fun Second.until(end: Second): LongRange = value until end.value
