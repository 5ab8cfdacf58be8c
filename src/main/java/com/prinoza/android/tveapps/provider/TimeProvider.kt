/*
 * Supplies the current time as a Millisecond value.
 */
package com.prinoza.android.tveapps.provider

import com.prinoza.android.tveapps.utils.model.Millisecond

interface TimeProvider {
    fun currentTime(): Millisecond
}
