/*
 * Clears the loading flag in the series view state, leaving other fields as they are.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail

object SeriesLoadingFinished : (SeriesViewState) -> SeriesViewState {

    override fun invoke(update: SeriesViewState): SeriesViewState {
        return update.copy(isLoading = false)
    }
}
