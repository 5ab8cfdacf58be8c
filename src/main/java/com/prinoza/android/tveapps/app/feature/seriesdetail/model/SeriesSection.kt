/*
 * Closed set of series detail section kinds; being sealed, a when over them can cover every case
 * without an else branch.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail.model

import com.prinoza.android.tveapps.app.component.series.EpisodeDetailComponent
import com.prinoza.android.tveapps.app.component.series.SeriesDetailComponent

sealed class SeriesSection {

    data class SeriesDetail(
        val series: SeriesDetailComponent.Data
    ): SeriesSection()

    /**
     * Carries the availability and season filter options beside the episode tile data.
     */
    data class EpisodesSwinlane(
        val authFilter: List<AvailabilityFilter>,
        val seasons: List<SeasonFilterItem>,

        // Data for tiles
        val episodes: List<EpisodeDetailComponent.Data>

    ): SeriesSection()

}
