/*
 * Loads settings once, when the view model is created, and exposes their legal section as a
 * read-only state flow. init calls getData, which runs the settings use case in viewModelScope, so
 * the work is cancelled when the view model is cleared. On success, the four legal strings are
 * copied into a ScreenState and published. Until then the flow holds null.
 */
package com.prinoza.android.tveapps.app.feature.settings.legal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.usecase.settings.GetSettingsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SettingLegalViewModel(
    private val getSettingsUseCase: GetSettingsUseCase
) : ViewModel() {

    /**
     * Null means nothing has been published yet, either because loading is still running or
     * because it produced no legal data.
     */
    private val _screenState = MutableStateFlow<ScreenState?>(null)
    val screenState = _screenState.asStateFlow()

    init {
        getData()
    }

    private fun getData() {
        viewModelScope.launch {
            // A Fail result leaves the state as it was.
            when (val result = getSettingsUseCase(Unit)) {
                is DataResult.Success -> {
                    // If the settings have no legal section, run yields null and ?.let skips the
                    // assignment, so the state stays null.
                    result.data.legal?.run {
                        ScreenState(
                            terms = terms,
                            termsBold = termsBold,
                            policy = policy,
                            policyBold = policyBold
                        )
                    }?.let {
                        _screenState.value = it
                    }
                }

                is DataResult.Fail -> {

                }
            }
        }
    }

    /**
     * Every field is nullable, so one missing string empties only its own text view.
     */
    data class ScreenState(
        val terms: String?,
        val termsBold: String?,
        val policy: String?,
        val policyBold: String?
    )
}
