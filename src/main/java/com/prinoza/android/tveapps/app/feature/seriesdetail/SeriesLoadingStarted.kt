/*
 * Sets the loading flag in the series view state, keeping every other field.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail

object SeriesLoadingStarted : (SeriesViewState) -> SeriesViewState {

    override fun invoke(update: SeriesViewState): SeriesViewState {
        return update.copy(isLoading = true)
    }
}
