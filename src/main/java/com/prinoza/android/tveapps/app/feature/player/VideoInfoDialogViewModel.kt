/*
 * Mirrors the repository's stream-id display flag as a StateFlow that starts as false, and
 * forwards toggles of that flag back to the repository.
 */
package com.prinoza.android.tveapps.app.feature.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VideoInfoDialogViewModel(private val devOptionsRepository: DevOptionsRepository) : ViewModel() {

    private val _displayStreamId = MutableStateFlow(false)
    val displayStreamId: StateFlow<Boolean> = _displayStreamId.asStateFlow()

    init {
        viewModelScope.launch {
            _displayStreamId.value = devOptionsRepository.isStreamIdDisplay().first()
        }
        // Keeps following later changes. A value written by changeStreamIDState reaches
        // displayStreamId only through this collector.
        devOptionsRepository.isStreamIdDisplay().onEach { _displayStreamId.emit(it) }.launchIn(viewModelScope)
    }

    suspend fun changeStreamIDState(isSteamIDEnable: Boolean) {
        devOptionsRepository.changeStreamIDVisibility(isSteamIDEnable)
    }
}
