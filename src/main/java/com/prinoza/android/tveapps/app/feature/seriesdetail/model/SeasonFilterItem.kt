package com.prinoza.android.tveapps.app.feature.seriesdetail.model

/**
 * One season option; seasonId identifies it, and isSelected marks the chosen season.
 */
data class SeasonFilterItem(
    val seasonId: String,
    val seasonNumber: Int,
    val episodeCount: Int, // number of episodes in the season
    val title: String,
    val subTitle: String,
    val contentDescription: String,
    val isSelected: Boolean,
)
