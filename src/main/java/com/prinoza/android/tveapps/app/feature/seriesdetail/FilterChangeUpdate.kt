/*
 * Applies an authorization filter to a successful series screen state, storing the new filter
 * together with a selected season that fits it; non-success states come back unchanged. With ALL
 * the current selection is kept, while with UNLOCKED the selection moves to an unlocked season
 * only when the current one is locked.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail

import com.prinoza.android.tveapps.app.feature.seriesdetail.model.AuthFilter
import com.prinoza.android.tveapps.app.models.DeferredData

class FilterChangeUpdate(
    private val authFilter: AuthFilter,
    private val model: SeriesDetailViewModel,
) : (DeferredData<SeriesDetailScreenState>) -> DeferredData<SeriesDetailScreenState> {

    override fun invoke(
        update: DeferredData<SeriesDetailScreenState>,
    ): DeferredData<SeriesDetailScreenState> {
        return if (update is DeferredData.Success) {

            val selectedSeason = when (authFilter) {
                AuthFilter.ALL -> update.data.selectedSeason
                // Keep the current season if it is unlocked, otherwise pick the closest unlocked one
                AuthFilter.UNLOCKED -> update.data.selectedSeason.let { currentSeason ->
                    update.data.seasons
                        .filter { it.episodesFrontWall > 0 }
                        .let { unlockedSeasons ->
                            if (unlockedSeasons.any { it.id == currentSeason.id }) {
                                currentSeason
                            } else {
                                // Fallback order is the unlocked season whose number matches
                                // findClosestSeasonNumber, then the first unlocked season, then
                                // the current season, so when no season has episodesFrontWall
                                // above zero the selection stays as it was.
                                unlockedSeasons.firstOrNull { it.number == model.findClosestSeasonNumber(currentSeason.number, unlockedSeasons) }
                                    ?: unlockedSeasons.firstOrNull()
                                    ?: currentSeason
                            }
                        }
                }
            }
            update.copy(
                update.data.copy(
                    authFilter = authFilter,
                    selectedSeason = selectedSeason,
                )
            )

        } else {
            update
        }
    }
}
