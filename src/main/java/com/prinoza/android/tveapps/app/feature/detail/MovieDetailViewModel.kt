/*
 * Supplies the movie-specific parts of the shared DetailViewModel: the detail is fetched through
 * GetMovieDetailUseCase, and recommendation parameters use ContentType.MOVIE. Every other use case
 * is passed unchanged to the superclass constructor. On construction the view model starts
 * collecting detailInfo in viewModelScope and sends a movie screen-load analytics event for each
 * emission. getDetail records the last requested id in assetId before it fetches.
 */
package com.prinoza.android.tveapps.app.feature.detail

import androidx.lifecycle.viewModelScope

import com.prinoza.android.tveapps.base.feature.detail.DetailScreenAnalyticDelegate
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.program.Program
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInWithProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetDetailListDataUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetMovieDetailUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetYouMayLikePlaylistUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.ExistInMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.RemoveFromMyListUseCase
import com.prinoza.android.tveapps.provider.ResProvider

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MovieDetailViewModel(
    private val getMovieDetailUseCase: GetMovieDetailUseCase,
    getDetailListDataUseCase: GetDetailListDataUseCase,
    isUserSignInWithProviderUseCase: IsUserSignInWithProviderUseCase,
    addToMyListUseCase: AddToMyListUseCase,
    removeFromMyListUseCase: RemoveFromMyListUseCase,
    existInMyListUseCase: ExistInMyListUseCase,
    analyticDelegate: DetailScreenAnalyticDelegate,
    isUserSignInIntoProfileUseCase: IsUserSignInIntoProfileUseCase,
    resProvider: ResProvider,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
) : DetailViewModel(
    getDetailListDataUseCase = getDetailListDataUseCase,
    isUserSignInWithProviderUseCase = isUserSignInWithProviderUseCase,
    addToMyListUseCase = addToMyListUseCase,
    removeFromMyListUseCase = removeFromMyListUseCase,
    existInMyListUseCase = existInMyListUseCase,
    isUserSignInIntoProfileUseCase = isUserSignInIntoProfileUseCase,
    resProvider = resProvider,
    observeCurrentUserUseCase = observeCurrentUserUseCase,
    analyticDelegate = analyticDelegate,
) {

    init {
        // Collection is tied to viewModelScope, so it stops when the view model is cleared. Each
        // emitted detailData reports its metaInfo.
        detailInfo.onEach { detailData ->
            trackMovieDetailScreenLoad(detailData.metaInfo)
        }.launchIn(viewModelScope)
    }

    /**
     * Property initializers and init blocks run in declaration order, so this assignment runs
     * after the collection above has been launched.
     */
    private var assetId = ""

    /**
     * Recommendations on this screen are always requested for movies.
     */
    override fun getParams(): GetYouMayLikePlaylistUseCase.Params =
        GetYouMayLikePlaylistUseCase.Params(ContentType.MOVIE)

    override suspend fun getDetail(id: String): DataResult<Program> {
        // The id is stored before the fetch, so it reflects the latest request even when the
        // result is a failure.
        assetId = id
        // The DataResult is returned unchanged, so the superclass handles both success and error.
        return getMovieDetailUseCase.invoke(id)
    }
}
