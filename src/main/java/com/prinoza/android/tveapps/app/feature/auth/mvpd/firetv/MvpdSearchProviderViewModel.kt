package com.prinoza.android.tveapps.app.feature.auth.mvpd.firetv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.app.feature.auth.mvpd.model.MVPDItem
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.mvpd.MVPDProvider
import com.prinoza.android.tveapps.core.domain.usecase.mvpd.GetMvpdListUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class MvpdSearchProviderViewModel(
    private val getMvpdListUseCase: GetMvpdListUseCase
) : ViewModel() {


    private val _mvpdSearchedDataState = MutableStateFlow<List<MVPDItem>>(emptyList())
    val mvpdSearchedDataState: StateFlow<List<MVPDItem>> = _mvpdSearchedDataState.asStateFlow()

    private var searchJob: Job? = null

    init {
        // Load initial list of providers when ViewModel is created
        searchProvidersBy("")
    }

    /**
     * Fetches the list of MVPD providers and publishes those matching the search query.
     *
     * @param name The search query used to filter providers by name.
     */
    fun searchProvidersBy(name: String) {
        // Each call cancels the previous search coroutine, so only the latest query sets the state.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // The full provider list is fetched again on every query, and filtering happens
            // afterwards on that list.
            when (val result = withContext(Dispatchers.IO) {
                getMvpdListUseCase(Unit)
            }) {
                is DataResult.Fail -> {
                    // On failure the state keeps its previous list, which is empty if no fetch has
                    // yet succeeded.
                    Timber.e(result.throwable)
                }
                is DataResult.Success -> {
                    // Perform filtering based on the search query
                    val filteredProviders = withContext(Dispatchers.IO) {
                        filterByName(result.data, name).map { provider ->
                            MVPDItem(
                                id = provider.id,
                                name = provider.name,
                                logoUrl = provider.logoUrl
                            )
                        }
                    }
                    // Runs back on viewModelScope's dispatcher after the IO work.
                    _mvpdSearchedDataState.value = filteredProviders
                }
            }
        }
    }

    /**
     * Filters the list of MVPD providers based on the search query.
     *
     * @param providers List of providers to filter.
     * @param name The search query for filtering by name.
     * @return A filtered list of MVPD providers, or all of them when the query is blank.
     */
    private fun filterByName(providers: List<MVPDProvider>, name: String): List<MVPDProvider> {
        // Whitespace-only queries count as blank and return every provider.
        return if (name.isNotBlank()) {
            providers.filter {
                // Case-insensitive substring match, so "cab" matches "Cable".
                it.name.contains(name, ignoreCase = true)
            }
        } else {
            providers
        }
    }
}
