package com.prinoza.android.tveapps.core.domain.model.program

import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo

/**
 * An episode or episode preview of a season. episodeMetaInfo is the season/episode label (e.g.
 * "S1 E2") and expired the days left before it leaves the service.
 */
data class Episode(
    val id: String,
    val title: String,
    val description: String,
    val info: String,
    val episodeMetaInfo: String,
    val seasonNumber: Int,
    val episodeNumber: Int,
    val progress: PercentProgress,
    val previewUrl: String,
    val expired: Int,
    val isBehindWall: Boolean,
    val infoContentDescription: String,
    val metaInfo: MetaInfo
)
