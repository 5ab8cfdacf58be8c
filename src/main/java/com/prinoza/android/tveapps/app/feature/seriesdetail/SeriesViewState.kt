/*
 * Holds the loading flag, background image URL and QA metadata for the series screen.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail

data class SeriesViewState(
    val isLoading: Boolean,
    val backgroundImageUrl: String,
    val qaMetadata: String
)
