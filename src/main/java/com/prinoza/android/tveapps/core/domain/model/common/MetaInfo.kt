/*
 * Carries the descriptive data of one video (titles, show and episode text, genres, content types,
 * asset ids, paywall and long-form flags, duration, logo) and moves it between Android components
 * through a hand-written Parcel format. writeToParcel and CREATOR.createFromParcel must handle the
 * same fields in the same order with the same encodings. Any field added, removed or reordered on
 * one side must change on the other, or every later read is shifted.
 */
package com.prinoza.android.tveapps.core.domain.model.common

import android.os.Parcel
import android.os.Parcelable
import com.prinoza.android.tveapps.utils.model.Millisecond

data class MetaInfo(
        val videoId: String?,
        val title: String,
        val showName: String,
        val episode: String,
        val info: String,
        val genres: String,
        // primary content type
        val contentType: ContentType?,
        // if there are 2 contentType assinged to a video
        val extraContentType: ContentType? = null,
        val assetId: String,
        val extraAssetId: String? = null,
        val genresList: List<String> = emptyList(),
        val topic: String? = null,
        val isBehindWall: Boolean,
        val playListName: String? = null,
        val episodeNumber: String? = null,
        val seasonNumber: String? = null,
        val videoDuration: Millisecond? = null,
        val logo: String? = null,
        val slug: String? = null,
        val isLongForm: Boolean,
        val featuredMvpdProviderId:String?=null
) :Parcelable{
    /**
     * Computed once on first access by joining the two ids; because string templates print null as
     * "null", videoId null with assetId "a1" gives "nulla1".
     */
    val uniqueId by lazy { "$videoId$assetId" }
    companion object {
        /**
         * Blank placeholder with null video id and content type, empty strings, behind the wall
         * and not long form.
         */
        val EMPTY = MetaInfo(videoId=null, title = "",
                showName = "", episode = "",
                info = "", genres = "", contentType = null,
                assetId = "", isBehindWall = true, isLongForm = false)

        @JvmField
        val CREATOR: Parcelable.Creator<MetaInfo> = object : Parcelable.Creator<MetaInfo> {
            override fun createFromParcel(parcel: Parcel): MetaInfo {
                // Arguments follow the constructor's order, matching writeToParcel field by field.
                // The !! reads throw if the parcel holds null for a non-null field. Each content
                // type reads its presence int first and reads a name only when that int is
                // non-zero. The duration is read with MetaInfo's class loader, and both booleans
                // decode as any non-zero int meaning true.
                return MetaInfo(parcel.readString(),parcel.readString()!!,parcel.readString()!!,
                    parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,
                    if(parcel.readInt() == 0) null else ContentType.valueOf(parcel.readString()!!),
                    if(parcel.readInt() == 0) null else ContentType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,parcel.readString(),parcel.createStringArrayList()!!,
                    parcel.readString(),parcel.readInt() != 0,parcel.readString(),
                        parcel.readString(),parcel.readString(),parcel.readParcelable(MetaInfo::class.java.classLoader),
                        parcel.readString(),parcel.readString(),parcel.readInt() != 0,
                    parcel.readString()
                    )

            }

            override fun newArray(size: Int): Array<MetaInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeString(title)
        parcel.writeString(showName)
        parcel.writeString(episode)
        parcel.writeString(info)
        parcel.writeString(genres)
        // A 0/1 presence int goes before the name so a null type can round-trip; the reader checks
        // this int before reading a string.
        if(contentType == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(contentType.name)
        }

        if(extraContentType == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(extraContentType.name)
        }
        parcel.writeString(assetId)
        parcel.writeString(extraAssetId)
        // An empty list is written with size 0 and read back as an empty list, so the reader's !!
        // holds.
        parcel.writeStringList(genresList)
        parcel.writeString(topic)
        parcel.writeInt(if(isBehindWall) 1 else 0)
        parcel.writeString(playListName)
        parcel.writeString(episodeNumber)
        parcel.writeString(seasonNumber)
        // A null duration is written as a null marker, which readParcelable returns as null.
        parcel.writeParcelable(videoDuration,flags)
        parcel.writeString(logo)
        parcel.writeString(slug)
        parcel.writeInt(if(isLongForm) 1 else 0)
        parcel.writeString(featuredMvpdProviderId)
    }
}
