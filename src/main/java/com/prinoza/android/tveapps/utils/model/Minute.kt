package com.prinoza.android.tveapps.utils.model

/**
 * A time in whole minutes.
 */
data class Minute(val value: Long) {
    companion object {
        val zero = Minute(0)
    }
}
