/*
 * Supplies the episode-specific parts of the shared detail screen logic on top of DetailViewModel.
 * All use cases except the episode fetch are passed to the base class. This class overrides two
 * hooks: fetching the Program by id and choosing the playlist parameters. In init it subscribes to
 * the base detailInfo flow so that each emitted detail sends a screen-load analytics event, tagged
 * with the isDocuSeries flag from the constructor.
 */
package com.prinoza.android.tveapps.app.feature.detail.episode

import androidx.lifecycle.viewModelScope

import com.prinoza.android.tveapps.app.feature.detail.DetailViewModel
import com.prinoza.android.tveapps.base.feature.detail.DetailScreenAnalyticDelegate
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.program.Program
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInWithProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetDetailListDataUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetEpisodeDetailUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetYouMayLikePlaylistUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.ExistInMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.RemoveFromMyListUseCase
import com.prinoza.android.tveapps.provider.ResProvider

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * isDocuSeries is used only as the last argument of the analytics call, and
 * getEpisodeDetailUseCase is the only dependency this class keeps for itself.
 */
class EpisodeDetailViewModel(
    private val isDocuSeries: Boolean,
    private val getEpisodeDetailUseCase: GetEpisodeDetailUseCase,
    getDetailListDataUseCase: GetDetailListDataUseCase,
    isUserSignInWithProviderUseCase: IsUserSignInWithProviderUseCase,
    addToMyListUseCase: AddToMyListUseCase,
    removeFromMyListUseCase: RemoveFromMyListUseCase,
    existInMyListUseCase: ExistInMyListUseCase,
    analyticDelegate: DetailScreenAnalyticDelegate,
    isUserSignInIntoProfileUseCase: IsUserSignInIntoProfileUseCase,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    resProvider: ResProvider,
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
) {
  /**
   * Stays empty until getDetail is first called, and afterwards holds the most recently requested
   * id.
   */
  private var assetId: String = ""
  
  init {
    // The flow is collected in viewModelScope, so collection stops when the ViewModel is cleared.
    // Every emission, including a repeated one, sends another tracking event.
    detailInfo.onEach {
      trackEpisodeScreenLoad(
          it.showName,
          it.title,
          it.metaInfo.genresList,
          isDocuSeries
      )
    }.launchIn(viewModelScope)
  }
  
  /**
   * The id is stored before the fetch, so assetId is updated even when the returned DataResult is
   * a failure.
   */
  override suspend fun getDetail(id: String): DataResult<Program> {
    assetId = id
    return getEpisodeDetailUseCase(id)
  }

  /**
   * Asks for the you-may-like playlist with ContentType.EPISODE, so the playlist is requested for
   * the episode content type.
   */
  override fun getParams() = GetYouMayLikePlaylistUseCase.Params(ContentType.EPISODE)
}
