/*
 * Holds everything the series detail screen shows: the series, its seasons with one selected, an
 * optional resume video and recommendation section, list membership, sign-in flags, provider URL
 * and auth filter.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail

import com.prinoza.android.tveapps.app.feature.seriesdetail.model.AuthFilter
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.model.program.Season
import com.prinoza.android.tveapps.core.domain.model.program.Series

/**
 * As a data class with only vals, each change means building a new instance, usually via copy, and
 * equality compares every field.
 */
data class SeriesDetailScreenState(
    val series: Series,
    val seasons: List<Season>,
    val selectedSeason: Season,
    val continueWatchVideo: VideoDetails?,
    val youMayLikePlaylist: ListItem.StandardSection?,
    val inMyList: Boolean,
    val isProviderLoggedIn: Boolean,
    val providerUrl: String,
    val isProfileLoggedId: Boolean,
    val authFilter: AuthFilter
)
