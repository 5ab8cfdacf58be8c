/*
 * Bundles the display data for a featured title and makes it parcelable. writeToParcel writes
 * seven strings, then the progress, the wall flag, the meta info and the optional description. The
 * Parcel constructor reads them back in that same order, using the nested types' CREATORs.
 */
package com.prinoza.android.tveapps.core.domain.model.common

import android.os.Parcel
import android.os.Parcelable
import com.prinoza.android.tveapps.core.domain.model.PercentProgress

data class Feature(
  val title: String,
  val cta: String,
  val logo: String,
  val programInfo: String,
  val genres: String,
  val description: String,
  val posterUrl: String,
  val progress: PercentProgress,
  val isBehindWall: Boolean,
  val metaInfo: MetaInfo,
  val contentDescription: String?,
): Parcelable {
  /**
   * The first seven strings are non-null, so reading a parcel where any of them was written as
   * null throws a NullPointerException. Only contentDescription may come back null.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    PercentProgress.CREATOR.createFromParcel(parcel),
    parcel.readInt() != 0,
    MetaInfo.CREATOR.createFromParcel(parcel),
    parcel.readString(),
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(cta)
    parcel.writeString(logo)
    parcel.writeString(programInfo)
    parcel.writeString(genres)
    parcel.writeString(description)
    parcel.writeString(posterUrl)
    // Nested data is written inline, with no class name, so the reader must call
    // PercentProgress.CREATOR at this same position.
    progress.writeToParcel(parcel, flags)
    // Written as 1 or 0, and any nonzero value reads back as true.
    parcel.writeInt(if (isBehindWall) 1 else 0)
    metaInfo.writeToParcel(parcel, flags)
    parcel.writeString(contentDescription)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<Feature> {
      override fun createFromParcel(parcel: Parcel): Feature {
        return Feature(parcel)
      }

      override fun newArray(size: Int): Array<Feature?> {
        return arrayOfNulls(size)
      }
    }
  }
}
