/*
 * Holds one watch entry (three text slots, a preview URL, a progress value, meta info and an
 * optional description) and moves it through an Android Parcel. writeToParcel writes the fields in
 * a fixed order, and the nested Creator reads them back in exactly that order. Progress and meta
 * info are handed to their own CREATORs, so the two sides must stay in step.
 */
package com.prinoza.android.tveapps.core.domain.model.common

import android.os.Parcel
import android.os.Parcelable
import com.prinoza.android.tveapps.core.domain.model.PercentProgress

data class WatchItem(
    val slot1: String,
    val slot2: String,
    val slot3: String = "",
    val previewUrl: String,
    val progress: PercentProgress,
    val metaInfo: MetaInfo,
    val contentDescription: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slot1)
        parcel.writeString(slot2)
        parcel.writeString(slot3)
        parcel.writeString(previewUrl)
        progress.writeToParcel(parcel, flags)
        metaInfo.writeToParcel(parcel, flags)
        parcel.writeString(contentDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WatchItem> {
        override fun createFromParcel(parcel: Parcel): WatchItem {
            // The first four reads use !!, so a null string in any of those slots throws here.
            // Only contentDescription may come back as null.
            return WatchItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                PercentProgress.CREATOR.createFromParcel(parcel),
                MetaInfo.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WatchItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WatchItem> = Creator()
    }
}
