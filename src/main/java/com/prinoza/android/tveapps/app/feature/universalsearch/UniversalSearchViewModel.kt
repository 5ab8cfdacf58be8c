/*
 * Resolves a deep-link URI to a watch item and publishes it on a shared flow for the UI to
 * collect.
 */
package com.prinoza.android.tveapps.app.feature.universalsearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.domain.model.safeData
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.GetProgramByUriUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class UniversalSearchViewModel(
    private val getProgramByUriUseCase: GetProgramByUriUseCase,
) : ViewModel() {

    /**
     * This flow has no replay or extra buffer. While collectors are active, emit suspends until
     * they take the item. An item emitted with no collector is dropped.
     */
    private val _deepLinkWatchItem = MutableSharedFlow<WatchItem>()
    val deepLinkWatchItem: SharedFlow<WatchItem> = _deepLinkWatchItem.asSharedFlow()

    fun fetchProgramByUri(uri: String) {
        viewModelScope.launch {
            val watchItemResult = getProgramByUriUseCase.invoke(
                params = GetProgramByUriUseCase.Params(uri = uri)
            )

            // When safeData is null, nothing is emitted, so collectors get no event for a URI that
            // did not resolve.
            watchItemResult.safeData?.let {
                _deepLinkWatchItem.emit(it)
            }
        }
    }
}
