/*
 * Drives the troubleshooting screen through a single StateFlow of view states that starts at
 * Loading. On creation it reads the saved session once and shows the logging switch when a ticket
 * is attached, otherwise the start step. From there onNextStep walks the setup steps,
 * enableTroubleshooting records the ticket and saves the session before advancing, and
 * disableLogging refreshes the switch from the stored session. Every transition writes the same
 * private flow, so the latest call wins.
 */
package com.prinoza.android.tveapps.app.feature.settings.troubleshooting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.domain.model.safeData
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.DisableTroubleshootingLoggingUseCase
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.GetTroubleshootingSessionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.SaveTroubleshootingSessionUseCase
import com.prinoza.android.tveapps.core.troubleshooting.TroubleshootingLogManager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TroubleshootingViewModel(
    private val devOptionsRepository: DevOptionsRepository,
    private val getTroubleshootingSessionUseCase: GetTroubleshootingSessionUseCase,
    private val saveTroubleshootingSessionUseCase: SaveTroubleshootingSessionUseCase,
    private val disableTroubleshootingLoggingUseCase: DisableTroubleshootingLoggingUseCase,
    private val troubleshootingLogManager: TroubleshootingLogManager
) : ViewModel() {
    /**
     * Only this class writes to it, and the UI reads the read-only view exposed below.
     */
    private val _viewState =
        MutableStateFlow<TroubleShootingViewState>(TroubleShootingViewState.Loading)
    val viewState: StateFlow<TroubleShootingViewState> = _viewState.asStateFlow()

    init {
        viewModelScope.launch {
            val result = getTroubleshootingSessionUseCase.invoke(Unit).safeData
            // If safeData yields null, both flags fall back to false, so the screen opens at
            // GetStarted.
            val isTicketAttached = result?.isTicketAttached ?: false
            val isEnableLogging = result?.isEnableLogging ?: false
            // For example, a ticket attached with logging off emits LoggingSwitcher(false).
            val state = if (isTicketAttached) {
                TroubleShootingViewState.LoggingSwitcher(isEnableLogging)
            } else {
                TroubleShootingViewState.GetStarted
            }
            _viewState.emit(state)
        }
    }

    fun setIsFirebaseLoggingEnabled(isEnabled: Boolean) {
        viewModelScope.launch {
            devOptionsRepository.setIsFirebaseLoggingEnabled(isEnabled)
        }
    }

    /**
     * Runs in the caller's coroutine. The identifier is set before the session is saved, and the
     * final onNextStep normally moves EnterTicketNumber to Finished.
     */
    suspend fun enableTroubleshooting(ticketNumber: String) {
        troubleshootingLogManager.setUserIdentifier(ticketNumber)
        saveTroubleshootingSessionUseCase.invoke(false)
        onNextStep()
    }

    fun disableLogging() {
        viewModelScope.launch {
            disableTroubleshootingLoggingUseCase.invoke(Unit)
            // Re-reads the session after disabling, so the switch shows the stored value rather
            // than assuming it is off.
            val result = getTroubleshootingSessionUseCase.invoke(Unit).safeData
            _viewState.emit(
                TroubleShootingViewState.LoggingSwitcher(result?.isEnableLogging ?: false)
            )
        }
    }

    fun onNextStep() {
        // Any state outside the three steps, such as Loading, LoggingSwitcher or Finished, falls
        // back to GetStarted.
        _viewState.value = when (_viewState.value) {
            TroubleShootingViewState.GetStarted -> TroubleShootingViewState.AgreeTerms
            TroubleShootingViewState.AgreeTerms -> TroubleShootingViewState.EnterTicketNumber
            TroubleShootingViewState.EnterTicketNumber -> TroubleShootingViewState.Finished
            else -> TroubleShootingViewState.GetStarted
        }
    }

    fun popBackStack() {
        _viewState.value = TroubleShootingViewState.GetStarted
    }
}
