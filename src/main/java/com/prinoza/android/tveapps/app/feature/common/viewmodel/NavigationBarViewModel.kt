/*
 * Keeps navigation bar visibility as a StateFlow that starts visible, and hide and show each
 * replace the whole state.
 */
package com.prinoza.android.tveapps.app.feature.common.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NavigationBarViewModel : ViewModel() {

    data class VisibilityState(
        val isVisible: Boolean
    )

    private val _visibilityState = MutableStateFlow(VisibilityState(isVisible = true))
    val visibilityState: StateFlow<VisibilityState> = _visibilityState.asStateFlow()

    fun hide() {
        /**
         * VisibilityState is a data class, so a second hide sets an equal value and StateFlow does
         * not emit it again.
         */
        _visibilityState.value = VisibilityState(isVisible = false)
    }

    fun show() {
        _visibilityState.value = VisibilityState(isVisible = true)
    }

}
