/*
 * Switches the selected season and its continue-watching video in a successful screen state,
 * leaving loading and error states as they are.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail

import com.prinoza.android.tveapps.app.models.DeferredData
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.model.program.Season

class SelectSeasonUpdate(
    private val result: DataResult<Season>,
    private val cWatchVideo: VideoDetails?
) : (DeferredData<SeriesDetailScreenState>) -> DeferredData<SeriesDetailScreenState> {

    override fun invoke(update: DeferredData<SeriesDetailScreenState>): DeferredData<SeriesDetailScreenState> {
        return if (update is DeferredData.Success) {
            // The result must be a DataResult.Success, since it is cast without a check;
            // cWatchVideo replaces the previous value even when it is null.
            update.copy(
                update.data.copy(
                    selectedSeason = (result as DataResult.Success).data,
                    continueWatchVideo = cWatchVideo
                )
            )
        } else {
            update
        }
    }
}
