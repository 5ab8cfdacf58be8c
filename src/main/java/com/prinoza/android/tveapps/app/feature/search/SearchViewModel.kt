/*
 * Turns typed search text into one observable screen state. Each new query cancels the previous
 * search and sets Loading. It then runs the search use case on the IO dispatcher and publishes
 * Init on failure, Empty when nothing matched, or a Result of mapped cards. The last query and
 * sign-in flag stay in fields, so refresh can re-check sign-in later and, only when it changed,
 * update lock icons on the cards already shown without searching again.
 */
package com.prinoza.android.tveapps.app.feature.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.component.card.CardData
import com.prinoza.android.tveapps.app.utils.extentions.isEmpty
import com.prinoza.android.tveapps.app.utils.extentions.updateLockIcon
import com.prinoza.android.tveapps.app.utils.extentions.withoutDetail
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.safeData
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInWithProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.search.SearchUseCase
import com.prinoza.android.tveapps.provider.ResProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class SearchViewModel(
    private val searchUseCase: SearchUseCase,
    private val resProvider: ResProvider,
    private val isUserSignInWithProviderUseCase: IsUserSignInWithProviderUseCase
) : ViewModel() {
    /**
     * Holds the running search so that a newer query can cancel it before its result overwrites
     * the newer state.
     */
    private var searchJob: Job? = null
    private val _viewState: MutableStateFlow<SearchViewState> = MutableStateFlow(SearchViewState.Init)
    val viewState: StateFlow<SearchViewState> = _viewState.asStateFlow()

    /**
     * Sign-in flag used when the last result was mapped; refresh compares against it to skip work
     * when nothing changed.
     */
    private var isLogin = false
    private var query = "" // text searched

    fun searchProgramsByQuery(query: String) {
        // Identical text does not restart a search, even while the previous one is still loading.
        if (this.query == query) return
        searchJob?.cancel()
        this.query = query

        if (query.isEmpty()) {
            _viewState.value = SearchViewState.Init
        } else {
            _viewState.value = SearchViewState.Loading

            searchJob = viewModelScope.launch {
                val response = withContext(Dispatchers.IO) { searchUseCase(query) }

                when (response) {
                    is DataResult.Fail -> {
                        Timber.e(response.throwable)
                        // Clearing the stored query lets a retry with the same text pass the
                        // duplicate check above.
                        this@SearchViewModel.query = ""
                        _viewState.value = SearchViewState.Init
                    }
                    is DataResult.Success -> {
                        val viewState = if (response.data.isEmpty()) {
                            SearchViewState.Empty(query)
                        } else {
                            withContext(Dispatchers.IO) {
                                // Sign-in is checked only when there are results; a failed or
                                // missing answer counts as signed out.
                                isLogin = isUserSignInWithProviderUseCase(Unit).safeData ?: false
                                map(query, response.data, isLogin)
                            }
                        }

                        _viewState.value = viewState
                    }
                }
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            val isLogin = isUserSignInWithProviderUseCase(Unit).safeData ?: false

            // Works only when the sign-in state changed and a query is held; states other than
            // Result pass through unchanged.
            if (isLogin != this@SearchViewModel.isLogin && query.isNotBlank()) {
                this@SearchViewModel.isLogin = isLogin

                _viewState.update { state ->
                    if (state is SearchViewState.Result) {
                        state.copy(items = state.items.map { it.updateLockIcon(isLogin) })
                    } else state
                }
            }
        }
    }

    /**
     * The title is the localized search_result string formatted with the query, so searching
     * "news" puts "news" into that text.
     */
    private fun map(query: String, item: ListItem, isLogin: Boolean) =
        SearchViewState.Result(
            title = resProvider.getString(R.string.search_result, query),
            items = mapItems(query, item, isLogin)
        )

    /**
     * ListItem kinds other than the two grids produce a Result with no cards, not an Empty state.
     */
    private fun mapItems(query: String, item: ListItem, isLogin: Boolean) =
        when (item) {
            is ListItem.StandardGrid -> {
                mapStandardGrid(query, item, isLogin)
            }
            is ListItem.BoxArtGrid -> {
                mapBoxArtGrid(query, item)
            }
            else -> emptyList()
        }

    /**
     * Cards are ordered by slot1 before mapping, so the order from the search is not kept.
     */
    private fun mapStandardGrid(query: String, item: ListItem.StandardGrid, isLogin: Boolean) =
        item.items.sortedBy { it.slot1 }.map {
            with(it) {
                // The action depends on the sign-in flag, while the query is recorded as the
                // analytic source location and slot2 as the tile value.
                CardData.StandardCardData(
                    slot1 = slot1,
                    slot2 = slot2,
                    slot3 = slot3,
                    previewUrl = previewUrl,
                    progress = progress,
                    action = metaInfo.withoutDetail(isLogin),
                    metaInfo = metaInfo,
                    analyticInfo = AnalyticInfo(sourceScreenLocation = query, null, null, tileValue = slot2),
                    contentDescription = contentDescription
                )
            }
        }

    /**
     * Uses the same slot1 ordering. Here slot1 becomes the title, and the analytic info carries
     * the query but no tile value.
     */
    private fun mapBoxArtGrid(query: String, item: ListItem.BoxArtGrid) =
        item.items.sortedBy { it.slot1 }.map {
            with(it) {
                CardData.BoxArtCardData(
                    title = slot1,
                    imageUrl = previewUrl,
                    metaInfo = metaInfo,
                    analyticInfo = AnalyticInfo(sourceScreenLocation = query, null, null)
                )
            }
        }
}
