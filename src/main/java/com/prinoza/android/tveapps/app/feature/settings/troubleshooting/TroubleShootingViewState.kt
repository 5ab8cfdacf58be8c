/*
 * Lists every step the troubleshooting screen can be in, and LoggingSwitcher alone carries data,
 * whether logging is currently enabled.
 */
package com.prinoza.android.tveapps.app.feature.settings.troubleshooting

sealed class TroubleShootingViewState {
    object Loading : TroubleShootingViewState()
    object GetStarted : TroubleShootingViewState()
    object AgreeTerms : TroubleShootingViewState()
    object EnterTicketNumber : TroubleShootingViewState()
    data class LoggingSwitcher(val isEnabled: Boolean) : TroubleShootingViewState()
    object Finished : TroubleShootingViewState()
}
