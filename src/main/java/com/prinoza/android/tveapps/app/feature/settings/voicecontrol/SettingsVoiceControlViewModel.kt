/*
 * Holds the voice control settings screen as one of three states: Enabled, Disabled or
 * VoiceCommands. The UI can flip either the stored enabled flag or the voice-commands view. At
 * construction it starts collecting the observe use case into the state flow, so each stored
 * change maps true to Enabled and false to Disabled. Toggling the flag only writes through the set
 * use case, and the new state then arrives through that collection. Toggling commands switches to
 * VoiceCommands, or back by reading the stored flag once.
 */
package com.prinoza.android.tveapps.app.feature.settings.voicecontrol

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.core.domain.model.safeData
import com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol.GetIsVoiceControlEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol.ObserveIsVoiceControlEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol.SetIsVoiceControlEnabledUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SettingsVoiceControlViewModel(
    private val observeIsVoiceControlEnabledUseCase: ObserveIsVoiceControlEnabledUseCase,
    private val setIsVoiceControlEnabledUseCase: SetIsVoiceControlEnabledUseCase,
    private val getIsVoiceControlEnabledUseCase: GetIsVoiceControlEnabledUseCase
) : ViewModel() {

    sealed class ScreenState {
        object Enabled : ScreenState()
        object Disabled : ScreenState()
        object VoiceCommands : ScreenState()
    }

    /**
     * Starts at Enabled until the first observed value arrives.
     */
    private val _screenState: MutableStateFlow<ScreenState> =
        MutableStateFlow(ScreenState.Enabled)

    val screenState: StateFlow<ScreenState> = _screenState.asStateFlow()

    init {
        // Collection lives in viewModelScope, so any stored change replaces the current state,
        // even while VoiceCommands is shown.
        observeIsVoiceControlEnabledUseCase(Unit)
            .onEach {
                _screenState.emit(
                    when (it) {
                        true -> ScreenState.Enabled
                        false -> ScreenState.Disabled
                    }
                )
            }
            .launchIn(viewModelScope)
    }

    fun toggleIsVoiceControlEnabled() {
        viewModelScope.launch {
            val isEnabled = screenState.value is ScreenState.Enabled
            // The screen state is not set here; the observer started in init updates it once the
            // stored value changes.
            setIsVoiceControlEnabledUseCase(!isEnabled)
        }
    }

    fun toggleCommands() {
        viewModelScope.launch {
            // Leaving VoiceCommands returns to Disabled only when safeData is exactly false, so a
            // null result falls back to Enabled.
            _screenState.emit(
                if (screenState.value !is ScreenState.VoiceCommands) ScreenState.VoiceCommands
                else if (getIsVoiceControlEnabledUseCase(Unit).safeData == false) ScreenState.Disabled
                else ScreenState.Enabled
            )
        }
    }
}
