/*
 * Backs the developer options screen: it reads the stored environment, ads flag and stream ID flag
 * once at creation, combines them with the build type, and publishes them as one StateFlow. The
 * save, change and clear methods only write through to the repositories and never update the
 * published state.
 */
package com.prinoza.android.tveapps.app.feature.settings.devoptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.base.utils.extentions.update
import com.prinoza.android.tveapps.core.data.repository.appstate.AppStateRepository
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.provider.BuildProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

internal class DevOptionsViewModel(
    private val devOptionsRepository: DevOptionsRepository,
    private val appStateRepository: AppStateRepository,
    private val buildProvider: BuildProvider
) : ViewModel() {

    /**
     * Defaults seen by collectors until the init coroutine replaces every field with stored
     * values.
     */
    private val _viewState = MutableStateFlow(
        DevOptionsViewState(
            Environment.QA,
            isAdsEnable = true,
            showStreamId = false,
            showAdsToggle = true,
            showStreamIdToggle = true
        )
    )
    val viewState: StateFlow<DevOptionsViewState> = _viewState.asStateFlow()

    init {
        viewModelScope.launch {
            // Read on viewModelScope's main dispatcher, unlike the two repository reads after it.
            val environment = getCurrentEnvironment()
            val isAdsEnable = withContext(Dispatchers.IO) { devOptionsRepository.isAdsEnable() }
            // Only the flow is obtained on IO; first() collects its current value in the caller's
            // context, so later visibility changes do not reach viewState.
            val displayStreamId =
                withContext(
                    Dispatchers.IO
                ) { devOptionsRepository.isStreamIdDisplay() }.first()
            // Ads and stream ID toggles are shown only when the build is not SVOD.
            val isAVOD = !buildProvider.isSVODBuild()
            _viewState.update {
                it.copy(
                    environment = environment,
                    isAdsEnable = isAdsEnable,
                    showStreamId = displayStreamId,
                    showAdsToggle = isAVOD,
                    showStreamIdToggle = isAVOD,
                )
            }
        }
    }

    fun saveCurrentEnvironment(environment: Environment) {
        devOptionsRepository.saveCurrentEnvironment(environment.key)
    }

    /**
     * A missing key reads as PROD's empty prefix, as the app's requests then use it; a key matching
     * no Environment falls back to QA.
     */
    fun getCurrentEnvironment() = (
        devOptionsRepository.getCurrentEnvironment()
            ?: ""
        ).let {
        // The first Environment whose key equals the stored string wins.
        Environment.values().firstOrNull() { environment -> environment.key == it }
            ?: Environment.QA
    }

    /**
     * Persists only; viewState.isAdsEnable keeps its loaded value.
     */
    fun changeAdsState(isAdsEnable: Boolean) {
        viewModelScope.launch {
            devOptionsRepository.setIsAdsEnable(isAdsEnable)
        }
    }

    fun changeStreamIDState(isSteamIDEnable: Boolean) {
        viewModelScope.launch {
            devOptionsRepository.changeStreamIDVisibility(isSteamIDEnable)
        }
    }

    fun clearVideoViewCount() {
        viewModelScope.launch {
            appStateRepository.clearVideoSessionCount()
        }
    }

    fun clearSignInPromptDisplayed() {
        viewModelScope.launch {
            appStateRepository.setIsProfileSignInPromptDisplayed(null)
        }
    }
}
