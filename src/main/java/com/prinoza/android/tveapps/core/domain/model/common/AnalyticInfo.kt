/*
 * Holds optional analytics context for an item, such as its screen location, its position and its
 * episode or duration details, and lets it pass through a Parcel. Nullable numbers are written as
 * a 0/1 presence flag, followed by the value only when the flag is 1. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so the two must change together.
 */
package com.prinoza.android.tveapps.core.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class AnalyticInfo(
  val sourceScreenLocation: String?,
  val parentIndex: Int?,
  val itemIndex: Int?,
  val episodeNumber:String? = null,
  val seasonNumber:String? = null,
  val videoDurationMs:Long? = null,
  val tileValue:String? = null
): Parcelable {
  /**
   * A 0 flag gives null without reading a value. For example, a null parentIndex takes one int in
   * the parcel, and a value of 5 takes two ints: 1, then 5.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
    parcel.readString(),
    parcel.readString(),
    parcel.readInt().let { if (it == 0) null else parcel.readLong() },
    parcel.readString(),
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(sourceScreenLocation)
    // writeInt cannot carry null, so the flag written first tells the reader whether a value
    // follows.
    if (parentIndex == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(parentIndex)
    }
    if (itemIndex == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(itemIndex)
    }

    parcel.writeString(episodeNumber)
    parcel.writeString(seasonNumber)
    if (videoDurationMs == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeLong(videoDurationMs)
    }
    parcel.writeString(tileValue)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    /**
     * Has every field null, using the defaults for the last four.
     */
    val EMPTY = AnalyticInfo(null,null,null)

    @JvmField
    val CREATOR = object : Parcelable.Creator<AnalyticInfo> {
      override fun createFromParcel(parcel: Parcel): AnalyticInfo {
        return AnalyticInfo(parcel)
      }

      override fun newArray(size: Int): Array<AnalyticInfo?> {
        return arrayOfNulls(size)
      }
    }
  }
}
