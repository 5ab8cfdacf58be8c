package com.prinoza.android.tveapps.analytics.data

import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.Second

/**
 * What the player and ad events know about the video and the ad being played. Every field is
 * optional; toEventProperties turns the set into event properties. The player fills the chapter
 * and session fields in after building it.
 */
data class AnalyticsMetadata(
    var videoId: String? = null,
    var programName: String? = null,
    var episodeName: String? = null,
    var publisherBrandName: String? = null,
    var programTitle: String? = null,
    var duration: Millisecond? = null,
    var contentGenre: String? = null,
    var completeEpisodeFlag: Boolean = false,
    var digitalAirDate: Long? = null,
    var isPreRoll: Boolean = false,
    var episodeNumber: String? = null,
    var seasonNumber: String? = null,
    var totalChapters: Int? = null,
    var isBehindWall: Boolean = false,
    var streamType: AnalyticStreamType? = null,
    var daysSincePremiere: Int? = null,
    var daysSinceAvailable: Int? = null,
    var videoPplId: String? = null,
    var videoContentType: AnalyticVideoContentType? = null,
    var genres: List<String>? = null,
    var mediaTitle: String? = null,
    var videoCategory: String? = null,
    var isFastFollow: Boolean? = null,
    var supplierName: String? = null,
    var playListName: String? = null,
    var isPlayListIsMyList: Boolean = false,
    var videoUrl: String? = null,
    var programId: String? = null,
    var isLive: Boolean? = null,
    var streamId: String? = null,
    var adId: String? = null,
    var adCreativeId: String? = null,
    var adBreakId: String? = null,
    var adBreakName: String? = null,
    var adBreakStartTime: Millisecond? = null,
    var adPodPosition: Int? = null,
    var adName: String? = null,
    var adPosition: Int? = null,
    var adLength: Millisecond? = null,
    var isVideoResume: Boolean = false,
    var continuousPlaySource: ContinuousPlaySource? = null,
    var isWatchAgain: Boolean? = null,
    var viewedFrom: String? = null,
    var voiceCommand: String? = null,
    var bitrate: Int? = null,
    var chapterName: String? = null,
    var chapterPosition: Int? = null,
    var chapterStartTime: Second? = null,
    var progressPosition: Long? = null
)
