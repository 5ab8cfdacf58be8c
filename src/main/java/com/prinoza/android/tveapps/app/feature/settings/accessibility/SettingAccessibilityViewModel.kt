/*
 * Loads settings once when the view model is created and exposes the accessibility section as a
 * read-only, nullable StateFlow. A successful result that contains an accessibility section is
 * copied into a ScreenState. Any other outcome leaves the state at null.
 */
package com.prinoza.android.tveapps.app.feature.settings.accessibility

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.usecase.settings.GetSettingsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SettingAccessibilityViewModel(
    private val getSettingsUseCase: GetSettingsUseCase
) : ViewModel() {

    /**
     * A null value means either the data has not loaded yet or no accessibility section was
     * obtained.
     */
    private val _screenState = MutableStateFlow<ScreenState?>(null)
    val screenState: StateFlow<ScreenState?> = _screenState.asStateFlow()

    /**
     * The fetch starts at construction, so it runs once per view model instance. It is cancelled
     * when viewModelScope is cleared.
     */
    init {
        getData()
    }

    private fun getData() {
        viewModelScope.launch {
            val result = getSettingsUseCase.invoke(Unit)
            // Failures leave the screen state untouched
            if (result is DataResult.Success) {
                // Inside run, title, linkPrefix and linkBold refer to the accessibility section. A
                // null section skips the assignment.
                result.data.accessibility?.run {
                    _screenState.value =
                        ScreenState(
                            title,
                            linkPrefix,
                            linkBold
                        )
                }
            }
        }
    }

    data class ScreenState(
        val title: String?,
        val linkPrefix: String?,
        val linkBold: String?
    )
}
