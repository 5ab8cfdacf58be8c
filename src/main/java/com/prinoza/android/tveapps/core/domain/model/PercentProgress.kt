/*
 * Parcelable watched percent, with checks for started and finished playback.
 */
package com.prinoza.android.tveapps.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Watched share of a video in whole percent, 0 to 100. invoke() gives the raw percent.
 */
data class PercentProgress(val percent: Int = 0) : Parcelable {
    /**
     * Zero or negative means not started.
     */
    val hasProgress: Boolean get() = percent > 0
    /**
     * At or above 100 is complete, so 150 also counts.
     */
    val isComplete: Boolean get() = percent >= COMPLETE

    operator fun invoke(): Int = percent

    /**
     * Only percent is written; createFromParcel reads that one Int back, so both sides change
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(percent)

    override fun describeContents(): Int = 0

    companion object {
        private const val COMPLETE = 100

        /**
         * JvmField makes CREATOR a static field, as Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PercentProgress> {
            override fun createFromParcel(parcel: Parcel) = PercentProgress(parcel.readInt())
            override fun newArray(size: Int): Array<PercentProgress?> = arrayOfNulls(size)
        }
    }
}
