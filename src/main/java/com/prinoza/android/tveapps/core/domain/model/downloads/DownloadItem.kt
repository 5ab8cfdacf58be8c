/*
 * Describes one download: the asset id, percent-style progress, total and current size, file path,
 * status, optional metadata and a candidate flag. It is passed through a Parcel with writeToParcel
 * and Creator.createFromParcel matching field by field. Each nullable part is preceded by an int
 * marker, 0 for null and 1 for a body that follows. The status travels as its enum name.
 */
package com.prinoza.android.tveapps.core.domain.model.downloads

import android.os.Parcel
import android.os.Parcelable
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.squareup.moshi.JsonClass

data class DownloadItem(
    val assetId: String,
    val progress: Int,
    val totalSize: Double,
    val currentSize: Double,
    val path: String,
    val downloadStatus: DownloadStatus,
    val metadata: MetaData?,
    val isCandidate: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assetId)
        parcel.writeInt(progress)
        parcel.writeDouble(totalSize)
        parcel.writeDouble(currentSize)
        parcel.writeString(path)
        // The status is stored as its constant name rather than its ordinal, so reordering
        // DownloadStatus does not change what is read back.
        parcel.writeString(downloadStatus.name)
        if (metadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadata.writeToParcel(parcel, flags)
        }
        // The Boolean is stored as an int, and the reader treats any non-zero value as true.
        parcel.writeInt(if (isCandidate) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Moshi generates a JSON adapter for this wrapper. It parcels its optional VideoDetails with
     * the same 0/1 null marker that DownloadItem uses for the wrapper itself.
     */
    @JsonClass(generateAdapter = true)
    data class MetaData(
        val details: VideoDetails?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (details == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                details.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<MetaData> {
            override fun createFromParcel(parcel: Parcel): MetaData {
                return MetaData(
                    if (parcel.readInt() == 0) null else VideoDetails.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<MetaData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MetaData> = Creator()
        }
    }

    enum class DownloadStatus {
        DOWNLOADING,
        PAUSED,
        PENDING,
        DOWNLOADED,
        ERROR,
        NOT_EXISTS,
    }

    class Creator : Parcelable.Creator<DownloadItem> {
        override fun createFromParcel(parcel: Parcel): DownloadItem {
            return DownloadItem(
                assetId = parcel.readString()!!,
                progress = parcel.readInt(),
                totalSize = parcel.readDouble(),
                currentSize = parcel.readDouble(),
                path = parcel.readString()!!,
                downloadStatus = DownloadStatus.valueOf(parcel.readString()!!),
                metadata = if (parcel.readInt() == 0) null else MetaData.CREATOR.createFromParcel(parcel),
                isCandidate = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DownloadItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadItem> = Creator()

        /**
         * Returns a placeholder with an empty id and path, zero sizes, NOT_EXISTS status and no
         * metadata, while isCandidate is set to true.
         */
        fun empty() = DownloadItem(
            assetId = "",
            progress = 0,
            totalSize = 0.0,
            currentSize = 0.0,
            path = "",
            downloadStatus = DownloadStatus.NOT_EXISTS,
            metadata = null,
            isCandidate = true
        )
    }
}
