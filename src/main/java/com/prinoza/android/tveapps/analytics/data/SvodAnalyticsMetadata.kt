package com.prinoza.android.tveapps.analytics.data

import com.prinoza.android.tveapps.utils.model.Minute
import com.prinoza.android.tveapps.utils.model.Second

/**
 * What the SVOD video play event reports: the video, where it was opened from and how far it got.
 * runtime is the full length; duration is the time watched so far.
 */
data class SvodAnalyticsMetadata(
    val id: String?,
    val videoType: AnalyticVideoContentType?,
    val seasonNumber: String?,
    val episodeNumber: String?,
    val isLongForm: Boolean,
    val seriesTitle: String?,
    val genre: String?,
    val viewedFrom: String?,
    val viewType: String?,
    val runtime: Minute?,
    val startingPercentage: Int?,
    val finished: Boolean,
    val percentComplete: Int?,
    val duration: Second?,
    val videoTitle: String?
)
