/*
 * Holds the location of the roadblock screen's background image, read once from config when the
 * view model is created and exposed as a read-only StateFlow.
 */
package com.prinoza.android.tveapps.app.feature.roadblock

import androidx.lifecycle.ViewModel
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SvodSignInMainViewModel(
    private val getConfigUseCase: GetConfigUseCase,
) : ViewModel() {

    private val _backgroundImageFlow = MutableStateFlow("")
    val backgroundImageFlow: StateFlow<String> = _backgroundImageFlow.asStateFlow()

    init {
        // If getSafeData yields null or any link in the chain is null, orEmpty leaves the flow at
        // an empty string.
        _backgroundImageFlow.value = getSafeData(getConfigUseCase(Unit))
            ?.brand
            ?.screens
            ?.roadblock
            ?.image
            .orEmpty()
    }

}
