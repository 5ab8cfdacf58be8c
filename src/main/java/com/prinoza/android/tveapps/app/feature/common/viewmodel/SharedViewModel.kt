/*
 * Relays back-press events through a SharedFlow with no replay, so an event emitted while nobody
 * collects is dropped.
 */
package com.prinoza.android.tveapps.app.feature.common.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SharedViewModel : ViewModel() {

    private val _onBackPressed = MutableSharedFlow<Unit>()
    val onBackPressed: SharedFlow<Unit> = _onBackPressed.asSharedFlow()

    /**
     * With no buffer configured, this suspends until every current collector has taken the event.
     */
    suspend fun executeOnBackPressed() {
        _onBackPressed.emit(Unit)
    }

}
