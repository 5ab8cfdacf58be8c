/*
 * Reads the config through GetConfigUseCase and publishes, through description, the text for the
 * requested type. description starts as null.
 */
package com.prinoza.android.tveapps.app.feature.settings.scrolltextsettings

import androidx.lifecycle.ViewModel
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SettingScrollTextViewModel(
    private val getConfigUseCase: GetConfigUseCase,
) : ViewModel() {

    private val _description = MutableStateFlow<String?>(null)
    val description: StateFlow<String?> = _description.asStateFlow()

    fun getData(type: String) {
        // The use case is called directly, not in a coroutine. A Fail result leaves description as
        // it was, which is null on first load.
        when (val configResult = getConfigUseCase(Unit)) {
            is DataResult.Fail -> {}
            is DataResult.Success -> {
                // A null at any step of the chosen config path, or an unrecognised type, becomes
                // "". For example, "nielsen" with settings null gives "". After a Success,
                // description is never null.
                _description.value = when (type) {
                    SettingScrollTextFragment.NIELSEN -> {
                        configResult.data.settings?.nielsen?.description
                    }

                    SettingScrollTextFragment.TERM_OF_USE -> {
                        configResult.data.brand?.termsJSON
                    }

                    SettingScrollTextFragment.PRIVACY_NOTICE -> {
                        configResult.data.brand?.policyJSON
                    }

                    else -> {
                        ""
                    }
                } ?: ""
            }
        }
    }
}
