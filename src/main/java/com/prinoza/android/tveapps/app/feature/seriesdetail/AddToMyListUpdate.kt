/*
 * Returns a copy of a successful screen state with inMyList set to true; any other state passes
 * through unchanged.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail

import com.prinoza.android.tveapps.app.models.DeferredData

object AddToMyListUpdate : (DeferredData<SeriesDetailScreenState>) -> DeferredData<SeriesDetailScreenState> {

    override fun invoke(update: DeferredData<SeriesDetailScreenState>): DeferredData<SeriesDetailScreenState> {
        return if (update is DeferredData.Success)
            update.copy(update.data.copy(inMyList = true)) else
            update
    }
}
