/*
 * Loads settings once, when the view model is created, and publishes the contact description and
 * web fields as a nullable screen state that stays null until a success with a non-null contact
 * arrives.
 */
package com.prinoza.android.tveapps.app.feature.settings.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.usecase.settings.GetSettingsUseCase
import graphql.core.model.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SettingSupportViewModel(
    private val getSettingsUseCase: GetSettingsUseCase,
) : ViewModel() {

    data class ScreenState(
        val description: String?,
        val web: String?,
    )

    /**
     * Only getData writes this; the read-only view below is what the fragment collects.
     */
    private val _screenState: MutableStateFlow<ScreenState?> = MutableStateFlow(null)
    val screenState: StateFlow<ScreenState?> = _screenState.asStateFlow()

    init {
        getData()
    }

    private fun getData() {
        // The launch runs in viewModelScope, so the request is cancelled if the view model is
        // cleared before it returns.
        viewModelScope.launch {
            val result = getSettingsUseCase.invoke(Unit)
            // Failures leave the screen state untouched
            if (result is DataResult.Success) {
                (result.data as Settings).contact?.also { contact ->
                    _screenState.value = ScreenState(
                        description = contact.description,
                        web = contact.web,
                    )
                }
            }
        }
    }
}
