/*
 * Supplies special-content details to the shared DetailViewModel logic. getDetail fetches a
 * Program by id through GetSpecialDetailUseCase, and getParams asks for recommendations of
 * ContentType.SPECIAL. Every constructor dependency except topicName and getSpecialDetailUseCase
 * is passed straight to the superclass. On creation it starts collecting detailInfo in
 * viewModelScope, so each detail that is emitted is tracked together with the topicName given at
 * construction.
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
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetSpecialDetailUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetYouMayLikePlaylistUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.ExistInMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.RemoveFromMyListUseCase
import com.prinoza.android.tveapps.provider.ResProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SpecialDetailViewModel(
    private val topicName: String,
    private val getSpecialDetailUseCase: GetSpecialDetailUseCase,
    getDetailListDataUseCase: GetDetailListDataUseCase,
    isUserSignInWithProviderUseCase: IsUserSignInWithProviderUseCase,
    addToMyListUseCase: AddToMyListUseCase,
    removeFromMyListUseCase: RemoveFromMyListUseCase,
    existInMyListUseCase: ExistInMyListUseCase,
    analyticDelegate: DetailScreenAnalyticDelegate,
    isUserSignInIntoProfileUseCase: IsUserSignInIntoProfileUseCase,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    resProvider: ResProvider
) : DetailViewModel(
    getDetailListDataUseCase = getDetailListDataUseCase,
    isUserSignInWithProviderUseCase = isUserSignInWithProviderUseCase,
    addToMyListUseCase = addToMyListUseCase,
    removeFromMyListUseCase = removeFromMyListUseCase,
    existInMyListUseCase = existInMyListUseCase,
    isUserSignInIntoProfileUseCase = isUserSignInIntoProfileUseCase,
    resProvider = resProvider,
    observeCurrentUserUseCase = observeCurrentUserUseCase,
    analyticDelegate = analyticDelegate
)
{

    /**
     * Id of the most recent getDetail request. It holds an empty string until the first call.
     */
    private var assetId: String

    init {
        // launchIn ties the collection to viewModelScope, so tracking stops when the ViewModel is
        // cleared. It runs once per detailInfo value, so a reload that emits again is tracked
        // again.
        detailInfo.onEach { detailInfoData ->
            trackDocumentaryScreenLoad(detailInfoData.title, topicName)
        }.launchIn(viewModelScope)
        // A property with no initializer must be assigned in init. Assigning it after launchIn is
        // allowed because the onEach block never reads it.
        assetId = ""
    }

    /**
     * Only the content type is set, so the other fields of Params keep whatever defaults that
     * class defines.
     */
    override fun getParams(): GetYouMayLikePlaylistUseCase.Params {
        return GetYouMayLikePlaylistUseCase.Params(
            contentType = ContentType.SPECIAL
        )
    }

    override suspend fun getDetail(id: String): DataResult<Program> {
        // The id is stored before the request, so it still reflects the last requested id when the
        // result is an error.
        assetId = id
        // The DataResult, whether success or failure, is handed back unchanged to the superclass
        // caller.
        return getSpecialDetailUseCase.invoke(id)
    }
}
