/*
 * Immutable snapshot of the developer options screen, rebuilt via copy by DevOptionsViewModel.
 */
package com.prinoza.android.tveapps.app.feature.settings.devoptions

internal data class DevOptionsViewState(
    val environment: Environment,
    val isAdsEnable: Boolean,
    val showStreamId: Boolean,
    val showAdsToggle: Boolean,
    val showStreamIdToggle: Boolean,
)
