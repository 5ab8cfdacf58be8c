package com.prinoza.android.tveapps.core.domain.model.player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * VOD or live playback. LIVE.type also stands in as the video id that opens the live stream.
 */
@Parcelize
enum class VideoContentType(val type: String) : Parcelable {
    VOD("vod"),
    LIVE("live")
}

fun VideoDetails.isLiveTv(): Boolean = videoContentType == VideoContentType.LIVE
