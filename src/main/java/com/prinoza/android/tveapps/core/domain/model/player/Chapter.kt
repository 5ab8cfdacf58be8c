/*
 * Makes a video chapter Parcelable by writing its start and end seconds as Longs and its position
 * as an Int.
 */
package com.prinoza.android.tveapps.core.domain.model.player

import android.os.Parcel
import android.os.Parcelable
import com.prinoza.android.tveapps.utils.model.Second

/**
 * A chapter of a video, numbered from 1 by position. It runs from startTime up to endTime.
 */
data class Chapter(
    val startTime: Second,
    val endTime: Second,
    val position: Int
) : Parcelable {
    /**
     * The write order of start, end, then position must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startTime.value)
        parcel.writeLong(endTime.value)
        parcel.writeInt(position)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Chapter> {
            // Kotlin evaluates arguments left to right, so the three reads come back as start,
            // end, position.
            override fun createFromParcel(parcel: Parcel) =
                Chapter(Second(parcel.readLong()), Second(parcel.readLong()), parcel.readInt())

            override fun newArray(size: Int): Array<Chapter?> = arrayOfNulls(size)
        }
    }
}
