/*
 * Holds the metadata of one video for the player, with a default for every field, and packs it
 * into an Android Parcel so it can pass between components. writeToParcel writes the fields in
 * constructor order, and CREATOR.createFromParcel reads them back in that same order, passing them
 * by position to the constructor. Nullable Ints, the chapter list and the VideoType are written as
 * a 1/0 presence flag followed by the value. Nullable Strings rely on writeString/readString
 * carrying null. Any added, removed or reordered field needs the same change in both methods, or
 * every later field is read from the wrong offset.
 */
package com.prinoza.android.tveapps.core.domain.model.player

import android.os.Parcel
import android.os.Parcelable
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.utils.model.Second
import graphql.core.model.VideoType

@SuppressWarnings("LongParameterList")
data class VideoDetails(
    val id: String = "",
    val programId: String = "",
    val title: String = "",
    val logo: String = "",
    val seasonAndEpisode: String = "",
    val showName: String = "",
    val episodeName: String = "",
    val duration: Second = Second.zero,
    val progressPosition: Second = Second.zero,
    val percentageProgress: PercentProgress = PercentProgress(0),
    val isLongForm: Boolean = false,
    val isBehindWall: Boolean = false,
    val restrictionId: Int? = 0,
    val rating: String = "",
    val genres: String = "",
    val genresList: List<String> = emptyList(),
    val info: String = "",
    val description: String = "",
    val airDate: Long = 0L,
    val amazonA9Genres: List<String> = emptyList(),
    val network: String = "",
    val endCreditsStartTime: Second = Second.zero,
    val previewImageUrl: String = "",
    val publicUrl: String? = "",
    val videoContentType: VideoContentType = VideoContentType.VOD,
    val episodeNumber: Int? = 0,
    val seasonNumber: Int? = 0,
    val chapters: List<Chapter>? = null,
    val type: VideoType? = null,
    val daysSincePremiere: Int? = 0,
    val daysSinceAvailable: Int? = 0,
    val pplId: String? = null,
    val startDate: String = "",
    val endDate: String = "",
    val upNextStartDate: String = "",
    val upNextEndDate: String = "",
    val upNextShowName: String = "",
    val analyticsMediaTitle: String = "",
    val analyticsVideoCategory: String = "",
    val isFastFollow : Boolean = false,
    val supplierName : String? = null,
    val playListName : String? = null,
    val isPlayListMyList: Boolean = false,
    val supportAudioDescription: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoDetails> {
            // Arguments map to constructor parameters by position only. Each read must therefore
            // match the matching write below, both in order and in kind. Non-null String fields
            // are asserted with !!, which matches writes of properties that cannot be null.
            override fun createFromParcel(source: Parcel): VideoDetails = VideoDetails(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readParcelable(VideoDetails::class.java.classLoader)!!,
                source.readParcelable(VideoDetails::class.java.classLoader)!!,
                PercentProgress.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.createStringArrayList()!!,
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                source.createStringArrayList()!!,
                source.readString()!!,
                source.readParcelable(VideoDetails::class.java.classLoader)!!,
                source.readString()!!,
                source.readString(),
                source.readParcelable(VideoDetails::class.java.classLoader)!!,
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else
                    (0 until source.readInt()).map { Chapter.CREATOR.createFromParcel(source) },
                if (source.readInt() == 0) null else VideoType.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0
            )

            // Gives the framework an array of the requested size with every slot set to null.
            override fun newArray(size: Int): Array<VideoDetails?> = arrayOfNulls(size)
        }
    }

    // Reports no special contents, such as file descriptors, in the parcel.
    override fun describeContents() = 0

    // The order of the writes here is the layout that createFromParcel reads back, step for step.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(programId)
        writeString(title)
        writeString(logo)
        writeString(seasonAndEpisode)
        writeString(showName)
        writeString(episodeName)
        writeParcelable(duration, flags)
        writeParcelable(progressPosition, flags)
        // PercentProgress is written inline rather than through writeParcelable, so no class name
        // precedes it. The reader must call PercentProgress.CREATOR directly.
        percentageProgress.writeToParcel(this, flags)
        // Booleans are written as 1 or 0, and the reader treats any non-zero value as true.
        writeInt((if (isLongForm) 1 else 0))
        writeInt((if (isBehindWall) 1 else 0))
        // A flag of 0 alone stands for null, while 1 is followed by the value. The reader relies
        // on this to know whether a second Int follows.
        if (restrictionId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(restrictionId)
        }
        writeString(rating)
        writeString(genres)
        // Pairs with createStringArrayList on the read side, which rebuilds the list from the
        // count and strings written here.
        writeStringList(genresList)
        writeString(info)
        writeString(description)
        writeLong(airDate)
        writeStringList(amazonA9Genres)
        writeString(network)
        writeParcelable(endCreditsStartTime, flags)
        writeString(previewImageUrl)
        // publicUrl may be null, which writeString encodes and readString returns as null. This is
        // why the reader has no !! here.
        writeString(publicUrl)
        writeParcelable(videoContentType, flags)
        if (episodeNumber == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(episodeNumber)
        }
        if (seasonNumber == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(seasonNumber)
        }
        if (chapters == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size is written before the items so the reader knows how many chapters to read.
            writeInt(chapters.size)
            chapters.forEach {
                it.writeToParcel(this, flags)
            }
        }
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Only the constant's name is stored, which ties the parcel to the constant names of
            // VideoType.
            writeString(type.name)
        }
        if (daysSincePremiere == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(daysSincePremiere)
        }
        if (daysSinceAvailable == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(daysSinceAvailable)
        }
        // pplId is nullable and, unlike the nullable Ints, is written without a presence flag.
        writeString(pplId)
        writeString(startDate)
        writeString(endDate)
        writeString(upNextStartDate)
        writeString(upNextEndDate)
        writeString(upNextShowName)
        writeString(analyticsMediaTitle)
        writeString(analyticsVideoCategory)
        writeInt((if (isFastFollow) 1 else 0))
        // supplierName and playListName are nullable and are read back with plain readString.
        writeString(supplierName)
        writeString(playListName)
        writeInt((if (isPlayListMyList) 1 else 0))
        writeInt((if (supportAudioDescription) 1 else 0))
    }
}
