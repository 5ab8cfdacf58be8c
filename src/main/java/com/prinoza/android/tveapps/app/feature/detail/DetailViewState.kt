/*
 * Holds the detail screen state, which is only a loading flag.
 */
package com.prinoza.android.tveapps.app.feature.detail

data class DetailViewState(
    val isLoading: Boolean,
)
