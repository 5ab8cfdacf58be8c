/*
 * Wraps a millisecond count so that it orders by its value and can be parcelled; extensions build
 * one from any number.
 */
package com.prinoza.android.tveapps.utils.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A time in milliseconds.
 */
@Parcelize
data class Millisecond(val value: Long) : Parcelable, Comparable<Millisecond> {
    override fun compareTo(other: Millisecond): Int = value.compareTo(other.value)

    companion object {
        val zero = Millisecond(0)
    }
}

/**
 * toLong truncates, so 1.9.millis gives 1.
 */
val Number.millis: Millisecond
    get() = Millisecond(toLong())

@JvmName("millisOf")
fun Number.getMillis(): Millisecond = millis
