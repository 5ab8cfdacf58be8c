/*
 * Loads the provider list for the selection screen and publishes it as DeferredData through a
 * state flow. loadData runs the use case on the IO dispatcher. On failure it logs the error and
 * publishes the failure. On success it keeps only tier-1 providers, maps them to MVPDItem and
 * publishes the list. Nothing loads at construction, so the screen must call loadData.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd.firetv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.app.feature.auth.mvpd.model.MVPDItem
import com.prinoza.android.tveapps.app.models.DeferredData
import com.prinoza.android.tveapps.app.models.toDeferredFailed
import com.prinoza.android.tveapps.app.models.toDeferredSuccess
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.mvpd.MVPDProvider
import com.prinoza.android.tveapps.core.domain.usecase.mvpd.GetMvpdListUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class MvpdSelectProviderViewModel(
    private val getMvpdListUseCase: GetMvpdListUseCase
) : ViewModel() {

    /**
     * Starts as Loading, so collectors show loading until the first result. A repeated loadData
     * call does not reset the state to Loading.
     */
    private val _mvpdDataState = MutableStateFlow<DeferredData<List<MVPDItem>>>(DeferredData.Loading)
    val mvpdDataState: StateFlow<DeferredData<List<MVPDItem>>> = _mvpdDataState.asStateFlow()

    fun loadData() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                getMvpdListUseCase(Unit)
            }

            when (result) {
                is DataResult.Fail -> {
                    Timber.e(result.throwable)
                    _mvpdDataState.value = result.throwable.toDeferredFailed()
                }

                is DataResult.Success -> {

                    // Filtering and mapping also run off the main thread; only the final
                    // assignment happens back in viewModelScope's context.
                    val filteredProviders = withContext(Dispatchers.IO) {
                        filterMainProviders(result.data).map {
                            MVPDItem(id = it.id, name = it.name, logoUrl = it.logoUrl)
                        }
                    }

                    _mvpdDataState.value = filteredProviders.toDeferredSuccess()
                }
            }
        }
    }

    /**
     * Keeps providers whose tier is exactly 1. For example, tiers [1, 2, 1] keep the first and
     * third. An empty input gives an empty success list, not a failure.
     */
    internal fun filterMainProviders(providers: List<MVPDProvider>): List<MVPDProvider> {
        return providers.filter { provider ->
            provider.tier == 1L
        }
    }
}
